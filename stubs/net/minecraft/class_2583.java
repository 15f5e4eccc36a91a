// Stand-in for Minecraft's Style.
package net.minecraft;

public record class_2583(Integer color, Boolean italic, Boolean bold) {
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    public class_2583 method_36139(int rgb) { return new class_2583(rgb, italic, bold); }

    public class_2583 method_10978(Boolean value) { return new class_2583(color, value, bold); }

    public class_2583 method_10982(Boolean value) { return new class_2583(color, italic, value); }
}
