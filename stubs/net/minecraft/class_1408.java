// Stand-in for Minecraft's EntityNavigation: remembers where it was sent; nothing moves.
package net.minecraft;

public class class_1408 {
    public class_243 target;

    /**
     * Always succeeds here; the game returns false when no path is found.
     */
    public boolean method_6337(double x, double y, double z, double speed) {
        target = new class_243(x, y, z);
        return true;
    }

    public boolean method_6357() { return target == null; }

    public void method_6340() { target = null; }
}
