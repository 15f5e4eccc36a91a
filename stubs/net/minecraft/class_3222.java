// Stand-in for Minecraft's ServerPlayerEntity: keeps and prints what the player is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    public final String name;
    public final List<class_2561> messages = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();

    public class_3222(class_3218 world, String name) {
        super(world);
        this.name = name;
    }

    public class_3218 method_51469() { return (class_3218) method_73183(); }

    public void method_64398(class_2561 message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message.getString());
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
        System.out.println("[sound to " + name + "] " + sound.id());
    }
}
