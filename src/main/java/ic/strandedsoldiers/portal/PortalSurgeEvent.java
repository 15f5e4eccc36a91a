/*
 * Plays a one-shot portal surge: three particle bursts at different heights above the portal block
 * and two sounds at its position. It then sends chat lines and a per-player sound to players
 * inside a box grown by 48.0 around the portal. The messages come from the static CONFIG, so that
 * must be loaded before playSurgeIntro is called.
 */
package ic.strandedsoldiers.portal;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.versioned.VersionedLevelRandom;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Handles the visible "surge" at a portal —
 * particle burst, sounds, and a broadcast to nearby players.
 */
public final class PortalSurgeEvent {

    private PortalSurgeEvent() {}

    /** Triggers all visual, audio, and chat effects of the surge. */
    public static void playSurgeIntro(class_3218 world, class_2338 portalCenter) {
        spawnSurgeParticles(world, portalCenter);
        playSurgeSounds(world, portalCenter);
        notifyPlayersOfSurge(world, portalCenter);
    }

    private static void spawnSurgeParticles(class_3218 world, class_2338 center) {
        // Each burst is centered on the block's middle in x and z and raised 2.5, 1 and 2 blocks;
        // the counts drop from 300 to 100 to 30, and the spread values shrink along with them.
        world.method_65096(class_2398.field_11214,
            center.method_10263() + 0.5, center.method_10264() + 2.5, center.method_10260() + 0.5,
            300, 3.0, 3.0, 3.0, 1.0);

        world.method_65096(class_2398.field_22246,
            center.method_10263() + 0.5, center.method_10264() + 1, center.method_10260() + 0.5,
            100, 2.0, 1.5, 2.0, 0.2);

        world.method_65096(class_2398.field_11239,
            center.method_10263() + 0.5, center.method_10264() + 2, center.method_10260() + 0.5,
            30, 1.5, 1.0, 1.5, 0.1);
    }

    private static void playSurgeSounds(class_3218 world, class_2338 center) {
        world.method_8396(null, center, class_3417.field_14669, class_3419.field_15251, 3.0f, 0.5f);
        world.method_8396(null, center, class_3417.field_14792, class_3419.field_15251, 2.0f, 1.5f);
    }

    private static void notifyPlayersOfSurge(class_3218 world, class_2338 center) {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        class_238 box = new class_238(center).method_1014(48.0);
        // The player list, both texts and the random secondary pick are each made once, so every
        // nearby player receives the same secondary line.
        List<class_3222> nearby = world.method_18456().stream()
            .filter(p -> box.method_1006(p.method_73189()))
            .toList();

        class_2561 primary = class_2561.method_43470(config.surgeActivationMessage)
            .method_27694(style -> style.method_36139(0x8B0000).method_10982(true));

        String secondaryText = pickSurgeSecondary(world, config);
        class_2561 secondary = secondaryText != null
            ? class_2561.method_43470(secondaryText).method_27694(style -> style.method_36139(0x8B0000).method_10982(true))
            : null;

        for (class_3222 p : nearby) {
            p.method_64398(primary);
            if (secondary != null) {
                p.method_64398(secondary);
            }
            p.method_17356(class_3417.field_17266.comp_349(), class_3419.field_15251, 1.0f, 0.8f);
        }
    }

    private static String pickSurgeSecondary(class_3218 world, ModConfig config) {
        List<String> pool = config.surgeSecondaryMessages;
        // A missing or empty pool yields null, and players then get only the primary message.
        if (pool == null || pool.isEmpty()) {
            return null;
        }
        // The index is drawn from the level's random with the pool size as bound; for example,
        // with three messages it is 0, 1 or 2.
        return pool.get(VersionedLevelRandom.random(world).method_43048(pool.size()));
    }
}
