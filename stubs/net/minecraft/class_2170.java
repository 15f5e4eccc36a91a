// Stand-in for Minecraft's CommandManager.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    /**
     * This enum has no constants, unlike the game's ALL, DEDICATED and INTEGRATED.
     */
    public enum class_5364 {}
}
