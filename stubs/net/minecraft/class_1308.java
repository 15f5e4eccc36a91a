// Stand-in for Minecraft's MobEntity.
package net.minecraft;

public class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private class_1309 target;
    public boolean persistent;

    public class_1308(class_1937 world) { super(world); }

    public class_1309 method_5968() { return target; }

    public void method_5980(class_1309 target) { this.target = target; }

    public class_1408 method_5942() { return navigation; }

    public void method_5971() { persistent = true; }
}
