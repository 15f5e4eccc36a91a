// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public int clearTicks, rainTicks;
    public boolean raining, thundering;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) { super(server, key); }

    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    /**
     * Every player in this world is counted whatever their distance, and no particles are sent;
     * the game counts only players close enough to receive them.
     */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return method_18456().size();
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public void method_27910(int clearTicks, int rainTicks, boolean raining, boolean thundering) {
        this.clearTicks = clearTicks;
        this.rainTicks = rainTicks;
        this.raining = raining;
        this.thundering = thundering;
    }
}
