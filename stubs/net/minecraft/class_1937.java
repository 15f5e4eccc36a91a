// Stand-in for Minecraft's World: blocks in a map, entities in a list.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25180 = new class_5321<>(class_2960.method_60656("the_nether"));

    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public class_5819 random = new class_5819(System.nanoTime());

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    public class_5321<class_1937> method_27983() { return key; }

    public MinecraftServer method_8503() { return server; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    /**
     * This always stores the state and returns true; the game returns false when the state is
     * unchanged or the position is outside the height limit.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public class_5819 method_8409() { return random; }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 nearest = null;
        // A negative distance is squared into an ordinary limit here, while in the game a negative
        // distance means no limit.
        double best = maxDistance * maxDistance;
        for (class_1297 e : entities) {
            double d = e.method_5858(entity);
            if (e instanceof class_1657 p && !p.method_7325() && d <= best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    // Heard by every player in this world within 16 blocks per unit of volume.
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        double range = 16 * Math.max(1, volume);
        class_243 center = class_243.method_24953(pos);
        for (class_1297 e : entities) {
            if (e instanceof class_3222 p && p != except && p.method_73189().method_1025(center) <= range * range) {
                p.method_17356(sound, category, volume, pitch);
            }
        }
    }
}
