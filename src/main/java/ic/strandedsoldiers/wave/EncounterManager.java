/*
 * Tracks every active portal encounter in one static map and drives each one's lifecycle on the
 * server. start rolls whether the encounter is a surge, plays the matching intro, spawns wave 1
 * through PortalEncounter.begin, may start a storm, stores the encounter and then plays the
 * wave-start sound. tick updates each stored encounter, nearest picks the closest one in a
 * player's world, and end or clearAll drop them. The map is shared static state, so an encounter
 * stays active until end or clearAll removes it.
 */
package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.portal.PortalSurgeEvent;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.util.PortalDataManager;
import ic.strandedsoldiers.versioned.VersionedLevelRandom;
import ic.strandedsoldiers.versioned.VersionedWeather;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class EncounterManager {

    /**
     * Keys are the world key, an "@", then the portal center's long value, so one portal position
     * can hold only one encounter per world; nearest depends on this prefix layout.
     */
    private static final Map<String, PortalEncounter> ENCOUNTERS = new HashMap<>();
    /**
     * Storm length passed to VersionedWeather, in ticks.
     */
    private static final int INITIAL_WAVE_THUNDER_TICKS = 12_000;

    private EncounterManager() {}

    private static String key(class_3218 level, class_2338 portalCenter) {
        return PortalDataManager.getWorldKey(level) + "@" + portalCenter.method_10063();
    }

    public static boolean hasEncounter(class_3218 level, class_2338 portalCenter) {
        return ENCOUNTERS.containsKey(key(level, portalCenter));
    }

    public static void start(class_3218 level, class_2338 portalCenter) {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        String k = key(level, portalCenter);
        // An existing encounter at this key is left untouched, with no second surge roll, intro or
        // wave.
        if (ENCOUNTERS.containsKey(k)) return;

        // 1-in-N roll for a surge event, N being config.surgeChance; disabled by config.enablePortalSurges.
        boolean surge = config.enablePortalSurges
                && VersionedLevelRandom.random(level).method_43048(Math.max(1, config.surgeChance)) == 0;
        // Surge portals are recorded in PortalDataManager, while normal activations get particles
        // and a foreboding message instead.
        if (surge) {
            PortalSurgeEvent.playSurgeIntro(level, portalCenter);
            PortalDataManager.markPortalSurged(level, portalCenter);
        } else {
            playNormalIntro(level, portalCenter);
            sendForeboding(level, portalCenter, config);
        }

        // Wave 1 is spawned before the encounter is stored, so tick only sees encounters that have
        // already begun.
        PortalEncounter encounter = new PortalEncounter(level, portalCenter, surge);
        encounter.begin();                          // spawn wave 1
        triggerInitialWaveThunder(level);           // thunderstorm
        ENCOUNTERS.put(k, encounter);
        playWaveStart(level, portalCenter, config);
    }

    public static void end(class_3218 level, class_2338 portalCenter) {
        ENCOUNTERS.remove(key(level, portalCenter));
    }

    public static void tick(MinecraftServer server) {
        // Only update is called here, and nothing is removed, so an encounter keeps being updated
        // until end or clearAll runs.
        Iterator<PortalEncounter> it = ENCOUNTERS.values().iterator();
        while (it.hasNext()) {
            it.next().update();
        }
    }

    public static PortalEncounter nearest(class_3222 player) {
        // Returns null when the player's level is not a server level.
        if (!((class_1937) player.method_51469() instanceof class_3218 level)) return null;
        ModConfig config = StrandedSoldiersMod.CONFIG;
        String prefix = PortalDataManager.getWorldKey(level) + "@";
        PortalEncounter best = null;
        double bestDist = Double.MAX_VALUE;
        for (Map.Entry<String, PortalEncounter> e : ENCOUNTERS.entrySet()) {
            // Skips encounters in other worlds; a key from another world lacks this world's
            // prefix.
            if (!e.getKey().startsWith(prefix)) continue;
            double d = player.method_73189().method_1025(
                    class_243.method_24953(e.getValue().portalCenter()));
            // Squared distances are compared, which ranks the same as real distances; on a tie the
            // first entry found wins, and null is returned when no encounter shares the player's
            // world.
            if (d < bestDist) {
                bestDist = d;
                best = e.getValue();
            }
        }
        return best;
    }

    public static int activeCount() { return ENCOUNTERS.size(); }

    public static void clearAll() { ENCOUNTERS.clear(); }

    /** Particles for a normal (non-surge) portal activation. */
    private static void playNormalIntro(class_3218 level, class_2338 center) {
        level.method_65096(
                class_2398.field_11214,
                center.method_10263() + 0.5,
                center.method_10264() + 1.0,
                center.method_10260() + 0.5,
                50, 1.5, 1.5, 1.5, 0.1);
        level.method_65096(
                class_2398.field_11251,
                center.method_10263() + 0.5,
                center.method_10264() + 1.0,
                center.method_10260() + 0.5,
                20, 1.0, 0.5, 1.0, 0.02);
    }

    /** Plays the wave-start cue to nearby players. */
    private static void playWaveStart(class_3218 level, class_2338 center, ModConfig config) {
        ModSounds.playToNearbyPlayers(
                level, class_243.method_24953(center), config.encounterRadius,
                ModSounds.WAVE_START, 1f, 1f);
    }

    /** Thunderstorm for 12000 ticks, Overworld only. */
    private static void triggerInitialWaveThunder(class_3218 level) {
        // Only the level whose key equals class_1937.field_25179 gets the storm; every other level
        // returns here.
        if (level.method_27983() != class_1937.field_25179) return;
        VersionedWeather.setThunderStorm(level, INITIAL_WAVE_THUNDER_TICKS);
    }

    /** Red foreboding message sent to nearby players on portal activation. */
    private static void sendForeboding(class_3218 level, class_2338 center, ModConfig config) {
        List<String> pool = config.forebodingMessages;
        if (pool == null || pool.isEmpty()) return;
        // The index is in 0 to size minus 1, so each message can be picked; an empty or null pool
        // sends nothing.
        String text = pool.get(VersionedLevelRandom.random(level).method_43048(pool.size()));
        var msg = class_2561.method_43470(text)
                .method_27694(s -> s.method_36139(0x8B0000).method_10978(true));
        // Squared radius, so a radius of 32 gives 1024, compared against squared distances without
        // a square root.
        double r2 = (double) config.encounterRadius * config.encounterRadius;
        class_243 c = class_243.method_24953(center);
        for (class_3222 p : level.method_18456()) {
            // Unlike playToNearbyPlayers, this loop does not skip creative or spectator players.
            if (p.method_73189().method_1025(c) <= r2) {
                p.method_64398(msg);
            }
        }
    }
}
