package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.entity.DefenderFactory;
import ic.strandedsoldiers.entity.DefenderType;
import ic.strandedsoldiers.portal.PortalValidator;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.versioned.VersionedLevelRandom;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * One portal's wave cycle: a wave is spawned, cleared, then a cooldown in seconds counts down
 * while a player is nearby before the next wave.
 */
public class PortalEncounter {

    /**
     * -1 marks "no cooldown running"; any other value is seconds left.
     */
    private static final int COOLDOWN_INACTIVE = -1;

    private final class_3218 level;
    private final class_2338 portalCenter;
    private final boolean surge;

    /**
     * Only UUIDs are held, so mobs are looked up each update and unloaded or removed mobs are
     * dropped by pruneDead.
     */
    private final List<UUID> currentWaveMobs = new ArrayList<>();
    private int waveNumber = 0;

    private int cooldownSecondsRemaining = COOLDOWN_INACTIVE;
    private boolean initialWaveSpawned = false;

    public PortalEncounter(class_3218 level, class_2338 portalCenter, boolean surge) {
        this.level = level;
        this.portalCenter = portalCenter;
        this.surge = surge;
    }

    public boolean isSurge() { return surge; }

    public class_2338 portalCenter() { return portalCenter; }

    public int waveNumber() { return waveNumber; }

    public int livingCount() { return currentWaveMobs.size(); }

    public int cooldownSecondsRemaining() { return cooldownSecondsRemaining; }

    /** Spawns wave 1. Called once when the encounter activates. */
    public void begin() {
        spawnInitialWave();
    }

    /**
     * Update driven by EncounterManager. Once the current wave is cleared and a player is nearby,
     * the cooldown starts; when it runs out the next wave spawns.
     */
    public void update() {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        pruneDead();

        if (cooldownSecondsRemaining == COOLDOWN_INACTIVE) {
            // Wait until the current wave has been fully cleared before scheduling the next.
            if (currentWaveMobs.isEmpty() && playerPresent(config.encounterRadius)) {
                // If the initial wave spawned nothing, try again once a player is back nearby.
                if (!initialWaveSpawned) {
                    spawnInitialWave();
                    return;
                }
                announce(config);
                // A configured cooldown of 0 or less runs out on the next update that finds a
                // player present.
                cooldownSecondsRemaining = config.waveCooldownSeconds;
            }
            return;
        }

        // With no player in range the countdown pauses and does not reset.
        if (!playerPresent(config.encounterRadius)) return;

        cooldownSecondsRemaining--;
        if (cooldownSecondsRemaining <= 0) {
            // Cleared before the lit-portal check, so a lit portal skips this wave entirely and
            // the cycle restarts the next time the wave is found empty.
            cooldownSecondsRemaining = COOLDOWN_INACTIVE;
            // Don't spawn defenders while the portal is lit.
            if (PortalValidator.isPortalLit(level, portalCenter)) return;
            // waveNumber counts only later waves; the initial wave leaves it at 0.
            waveNumber++;
            spawnWave(WavePlan.subsequentWave(config, surge, waveNumber));
        }
    }

    /** Skips the cooldown and spawns the next wave right now. */
    public void forceNextWave() {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        cooldownSecondsRemaining = COOLDOWN_INACTIVE;
        playWaveContinueCue(config);
        waveNumber++;
        spawnWave(WavePlan.subsequentWave(config, surge, waveNumber));
    }

    /** Skips the cooldown and spawns the next wave as a surge wave right now. */
    public void forceSurgeWave() {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        cooldownSecondsRemaining = COOLDOWN_INACTIVE;
        playWaveContinueCue(config);
        waveNumber++;
        // Forces the surge plan for this one wave without changing the encounter's own surge flag.
        spawnWave(WavePlan.subsequentWave(config, true, waveNumber));
    }

    private void spawnInitialWave() {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        spawnWave(WavePlan.initial(config, surge));
        // Mark done only if at least something spawned; an empty result leaves the
        // flag clear so a later update retries once a player is nearby.
        if (!currentWaveMobs.isEmpty()) initialWaveSpawned = true;
    }

    private void spawnWave(WaveComposition comp) {
        // Clearing drops any mobs still alive from the previous wave from tracking, so a forced
        // wave can leave earlier mobs untracked.
        currentWaveMobs.clear();
        spawnMany(DefenderType.ZOMBIFIED_PIGLIN, comp.zombifiedPiglins());
        spawnMany(DefenderType.ZOGLIN, comp.zoglins());
        spawnMany(DefenderType.BRUTE, comp.brutes());
    }

    private void spawnMany(DefenderType type, int count) {
        for (int i = 0; i < count; i++) {
            class_1308 mob = DefenderFactory.spawn(level, portalCenter, type);
            // Failed spawns (null) are not counted, so livingCount can be below the planned size.
            if (mob != null) currentWaveMobs.add(mob.method_5667());
        }
    }

    private void pruneDead() {
        currentWaveMobs.removeIf(uuid -> {
            class_1297 e = level.method_66347(uuid);
            // Entities not found in this level count as dead and are dropped.
            return e == null || !e.method_5805();
        });
    }

    /** Is any player who is neither creative nor spectating within {@code radius} of the portal? */
    private boolean playerPresent(double radius) {
        double r2 = radius * radius;
        class_243 center = class_243.method_24953(portalCenter);
        for (class_3222 p : level.method_18456()) {
            if (p.method_68878() || p.method_7325()) continue;
            if (p.method_73189().method_1025(center) <= r2) return true;
        }
        return false;
    }

    private void announce(ModConfig config) {
        playWaveContinueCue(config);
    }

    /**
     * Sends a random wave-incoming message and plays the ss_wave_continue sound to all nearby players.
     * Used both when waves begin automatically and when forced, so the player
     * always gets the same audio-visual signal that a new wave is inbound.
     */
    private void playWaveContinueCue(ModConfig config) {
        List<String> pool = config.waveIncomingMessages;
        // The sound uses playToNearbyPlayers' player filter, but the message below goes to every
        // player within the radius.
        double r2 = config.encounterRadius * config.encounterRadius;
        class_243 center = class_243.method_24953(portalCenter);

        ModSounds.playToNearbyPlayers(
                level, center, config.encounterRadius,
                ModSounds.WAVE_CONTINUE, 1f, 1f);

        // The sound plays even when no messages are configured.
        if (pool == null || pool.isEmpty()) return;

        String text = pool.get(VersionedLevelRandom.random(level).method_43048(pool.size()));
        var msg = class_2561.method_43470(text)
                .method_27694(s -> s.method_36139(0xAA0000).method_10978(true));
        for (class_3222 p : level.method_18456()) {
            if (p.method_73189().method_1025(center) <= r2) {
                p.method_64398(msg);
            }
        }
    }
}
