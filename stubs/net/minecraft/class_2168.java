// Stand-in for Minecraft's ServerCommandSource: a player, or the console where it is null.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(class_3222 player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToOps is ignored, so the feedback goes only to this source and never to other
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get()); }

    public void method_9213(class_2561 message) { send(message); }

    private void send(class_2561 message) {
        if (player != null) player.method_64398(message);
        else System.out.println(message.getString());
    }

    public boolean method_9259(int level) { return permissionLevel >= level; }
}
