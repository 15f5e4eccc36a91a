// Stand-in for Minecraft's MinecraftServer: an Overworld and a Nether, ticked on request.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path saveDir;
    public final class_3218 overworld = new class_3218(this, class_1937.field_25179);
    public final class_3218 nether = new class_3218(this, class_1937.field_25180);
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();

    public MinecraftServer(Path saveDir) { this.saveDir = saveDir; }

    public void start() {
        // Registry access and environment are passed as null here; the game passes real values to
        // these listeners.
        CommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(commandManager.method_9235(), null, null));
        ServerLifecycleEvents.SERVER_STARTED.listeners.forEach(l -> l.onServerStarted(this));
    }

    /**
     * A tick here only runs the goal selectors of living mobs and then the end-tick listeners,
     * with no movement, world or player ticking as in the game.
     */
    public void tick() {
        for (class_3218 world : method_3738()) {
            for (class_1297 e : new ArrayList<>(world.entities)) {
                if (e instanceof class_1308 mob && mob.method_5805()) {
                    mob.field_6185.method_6275();
                    mob.field_6201.method_6275();
                }
            }
        }
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.onEndTick(this));
    }

    public void stop() { ServerLifecycleEvents.SERVER_STOPPING.listeners.forEach(l -> l.onServerStopping(this)); }

    public Iterable<class_3218> method_3738() { return List.of(overworld, nether); }

    public class_3324 method_3760() { return playerManager; }

    public class_2170 method_3734() { return commandManager; }

    public Path method_27050(class_5218 path) { return saveDir.resolve(path.relativePath()); }
}
