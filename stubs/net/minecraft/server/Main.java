// Stand-in for the Fabric server start: loads the mod from fabric.mod.json and runs a small world.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class Main {

    public static void main(String[] args) throws Exception {
        int seconds = args.length > 0 ? Integer.parseInt(args[0]) : 10;
        try (Reader in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
            // Only main entrypoints run here; Fabric also runs server entrypoints on a dedicated
            // server.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        MinecraftServer server = new MinecraftServer(Path.of("world"));
        placeRuinedPortal(server.overworld, new class_2338(0, 64, 0));
        class_3222 player = new class_3222(server.overworld, "Player");
        player.method_5808(6, 64, 3, 0, 0);
        server.overworld.method_8649(player);
        server.start();
        // Game time: 20 ticks a second, run as fast as they go.
        for (int i = 0; i < seconds * 20; i++) server.tick();
        try {
            server.method_3734().method_9235().execute("strandedsoldiers status", new class_2168(player, 4));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        server.stop();
    }

    /** A 4 by 5 obsidian frame along x from the corner, with two crying obsidian blocks and one missing. */
    public static void placeRuinedPortal(class_1937 world, class_2338 corner) {
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) {
                if (x == 0 || x == 3 || y == 0 || y == 4) {
                    world.method_8501(corner.method_10069(x, y, 0), class_2246.field_10540.method_9564());
                }
            }
        }
        world.method_8501(corner.method_10069(0, 2, 0), class_2246.field_22423.method_9564());
        world.method_8501(corner.method_10069(3, 1, 0), class_2246.field_22423.method_9564());
        world.method_8501(corner.method_10069(3, 4, 0), class_2246.field_10124.method_9564());
    }
}
