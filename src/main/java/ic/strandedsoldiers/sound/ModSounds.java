package ic.strandedsoldiers.sound;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.versioned.VersionedSounds;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Holds the mod's sound events; registration runs once, when the class is first loaded.
 */
public final class ModSounds {

    public static final class_3414 WAVE_START    = VersionedSounds.register("wave.ss_wave_start");
    public static final class_3414 WAVE_CONTINUE = VersionedSounds.register("wave.ss_wave_continue");

    private ModSounds() {}

    /** Touch the class so its static fields initialize; logs registration. */
    public static void init() {
        StrandedSoldiersMod.LOGGER.info("Registered Stranded Soldiers sounds");
    }

    /** Plays a sound to every player in {@code level} within {@code radius} of {@code center}. */
    public static void playToNearbyPlayers(class_3218 level, class_243 center, double radius, class_3414 sound, float volume, float pitch) {
        // Comparing squared distances avoids a square root per player; a radius of 8 gives a bound
        // of 64.
        double r2 = radius * radius;
        for (class_3222 player : level.method_18456()) {
            // Creative and spectator players are skipped and never hear the sound.
            if (player.method_68878() || player.method_7325()) continue;
            if (player.method_73189().method_1025(center) <= r2) {
                player.method_17356(sound, class_3419.field_15251, volume, pitch);
            }
        }
    }
}
