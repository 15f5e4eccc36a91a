// Stand-in for Minecraft's MutableText.
package net.minecraft;

import java.util.function.UnaryOperator;

public record class_5250(String getString, class_2583 style) implements class_2561 {

    public class_5250 method_27694(UnaryOperator<class_2583> styler) { return new class_5250(getString, styler.apply(style)); }
}
