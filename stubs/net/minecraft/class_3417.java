// Stand-in for Minecraft's SoundEvents, named by their intermediary fields.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14669 = class_3414.method_47908(class_2960.method_60656("field_14669"));
    public static final class_3414 field_14792 = class_3414.method_47908(class_2960.method_60656("field_14792"));
    public static final class_6880<class_3414> field_17266 = new class_6880<>(class_3414.method_47908(class_2960.method_60656("field_17266")));
}
