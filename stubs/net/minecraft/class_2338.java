// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {

    public long method_10063() {
        return ((long) method_10263 & 0x3FFFFFF) << 38 | ((long) method_10260 & 0x3FFFFFF) << 12 | (method_10264 & 0xFFF);
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263 + x, method_10264 + y, method_10260 + z);
    }

    public class_2338 method_10084() { return method_10069(0, 1, 0); }
}
