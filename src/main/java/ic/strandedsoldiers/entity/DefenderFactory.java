package ic.strandedsoldiers.entity;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.versioned.VersionedLevelRandom;
import ic.strandedsoldiers.versioned.VersionedMobPosition;

import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

/** Spawns one defender beside its portal, tagged and given the goals that keep it there. */
public final class DefenderFactory {

    private static final int SPAWN_TRIES = 10;
    private static final int SPAWN_SPREAD = 3;

    private DefenderFactory() {}

    /** Null when the mob cannot be created, no free spot is found, or the world refuses it. */
    public static class_1308 spawn(class_3218 level, class_2338 center, DefenderType type) {
        class_1308 mob = type.entityType().method_5883(level, class_3730.field_16471);
        if (mob == null) return null;
        class_2338 spot = findSpot(level, center);
        if (spot == null) return null;

        VersionedMobPosition.snapTo(mob, spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5);
        mob.method_5971();
        mob.method_5780(DefenderCombatRules.DEFENDER_TAG);
        ModConfig config = StrandedSoldiersMod.CONFIG;
        mob.field_6201.method_6277(1, new TetherToPortalGoal(mob, center, config.tetherRadius, config.hardLeashRadius, config.returnWithin));
        mob.field_6201.method_6277(2, new DefendPortalGoal(mob, center, config.guardRadius));
        mob.field_6185.method_6277(0, new DefenderEngageGoal(mob, config.acquireRadius));
        return level.method_8649(mob) ? mob : null;
    }

    /** A spot at the centre's height, where the mob's feet and head have air. */
    private static class_2338 findSpot(class_3218 level, class_2338 center) {
        class_5819 random = VersionedLevelRandom.random(level);
        for (int i = 0; i < SPAWN_TRIES; i++) {
            class_2338 pos = center.method_10069(
                random.method_43048(2 * SPAWN_SPREAD + 1) - SPAWN_SPREAD, 0, random.method_43048(2 * SPAWN_SPREAD + 1) - SPAWN_SPREAD);
            if (level.method_8320(pos).method_26215() && level.method_8320(pos.method_10084()).method_26215()) return pos;
        }
        return null;
    }
}
