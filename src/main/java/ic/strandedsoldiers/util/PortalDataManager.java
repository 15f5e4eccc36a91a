package ic.strandedsoldiers.util;

import ic.strandedsoldiers.StrandedSoldiersMod;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5218;

/**
 * Per-world sets of active, completed (no more spawns) and surged portals, by packed position.
 * Kept in one JSON file in the world's save folder and written on every change, so completed
 * portals stay completed after a restart.
 */
public final class PortalDataManager {

    private static final String FILE_NAME = "stranded-soldiers-portals.json";
    private static final Gson GSON = new Gson();
    private static final Type TYPE = new TypeToken<Map<String, Portals>>() {}.getType();
    /** Keyed by file, so each save folder is read once, when first needed. */
    private static final Map<Path, Map<String, Portals>> DATA = new HashMap<>();

    private static class Portals {
        Set<Long> active = new HashSet<>();
        Set<Long> noMoreSpawns = new HashSet<>();
        Set<Long> surged = new HashSet<>();
    }

    private PortalDataManager() {}

    public static String getWorldKey(class_3218 level) {
        return level.method_27983().method_29177().toString();
    }

    public static boolean isPortalActive(class_3218 level, class_2338 pos) {
        return portals(level).active.contains(pos.method_10063());
    }

    public static void markPortalActive(class_3218 level, class_2338 pos) {
        change(level, p -> p.active.add(pos.method_10063()));
    }

    /** Null for a world with no stored portals. */
    public static Set<class_2338> getActivePortals(class_3218 level) {
        Portals p = worlds(level).get(getWorldKey(level));
        return p == null ? null : p.active.stream().map(class_2338::method_10092).collect(Collectors.toSet());
    }

    public static void clearActivePortals(class_3218 level) {
        change(level, p -> p.active.clear());
    }

    public static boolean isNoMoreSpawns(class_3218 level, class_2338 pos) {
        return portals(level).noMoreSpawns.contains(pos.method_10063());
    }

    /** A completed portal is no longer active. */
    public static void markNoMoreSpawns(class_3218 level, class_2338 pos) {
        change(level, p -> {
            p.active.remove(pos.method_10063());
            p.noMoreSpawns.add(pos.method_10063());
        });
    }

    public static void markPortalSurged(class_3218 level, class_2338 pos) {
        change(level, p -> p.surged.add(pos.method_10063()));
    }

    private static Path file(class_3218 level) {
        return level.method_8503().method_27050(class_5218.field_24188).resolve(FILE_NAME);
    }

    private static Map<String, Portals> worlds(class_3218 level) {
        return DATA.computeIfAbsent(file(level), PortalDataManager::read);
    }

    private static Portals portals(class_3218 level) {
        return worlds(level).computeIfAbsent(getWorldKey(level), k -> new Portals());
    }

    private static Map<String, Portals> read(Path file) {
        try {
            if (Files.exists(file)) {
                Map<String, Portals> worlds = GSON.fromJson(Files.readString(file), TYPE);
                if (worlds != null) return worlds;
            }
        } catch (IOException | JsonParseException e) {
            StrandedSoldiersMod.LOGGER.warn("Could not read {}, starting empty: {}", file, e.getMessage());
        }
        return new HashMap<>();
    }

    private static void change(class_3218 level, Consumer<Portals> edit) {
        edit.accept(portals(level));
        Path file = file(level);
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(DATA.get(file), TYPE));
        } catch (IOException e) {
            StrandedSoldiersMod.LOGGER.warn("Could not save {}: {}", file, e.getMessage());
        }
    }
}
