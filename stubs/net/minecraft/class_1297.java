// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> commandTags = new HashSet<>();
    public double x, y, z;
    public float yaw, pitch;
    public boolean alive = true;

    public class_1297(class_1937 world) { this.world = world; }

    public UUID method_5667() { return uuid; }

    public boolean method_5805() { return alive; }

    public class_243 method_73189() { return new class_243(x, y, z); }

    public class_1937 method_73183() { return world; }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public double method_5858(class_1297 other) { return method_73189().method_1025(other.method_73189()); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    /**
     * Any number of tags is accepted here; the game refuses a new tag once an entity holds 1024.
     */
    public boolean method_5780(String tag) { return commandTags.add(tag); }

    public Set<String> method_5752() { return commandTags; }

    /**
     * This only marks the entity dead and leaves it in the world's entity list; in the game,
     * killing it ends with its removal.
     */
    public void method_5768(class_3218 world) { alive = false; }
}
