package ic.strandedsoldiers.versioned;

import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_5354;

/** Targeting and anger, which Angerable mobs such as zombified piglins need set together. */
public final class VersionedDefenderAi {

    private VersionedDefenderAi() {}

    /** True when the mob is not yet fully set on this player. */
    public static boolean needsEngagementRefresh(class_3218 world, class_1308 mob, class_1657 player) {
        return mob.method_5968() != player || mob instanceof class_5354 angerable && !angerable.method_29515(player, world);
    }

    public static void clearAnger(class_1308 mob) {
        if (mob instanceof class_5354 angerable) angerable.method_29922();
        mob.method_5980(null);
    }

    public static void angerAt(class_3218 world, class_1308 mob, class_1657 player) {
        if (mob instanceof class_5354 angerable) {
            angerable.method_29513(player.method_5667());
            angerable.method_29509();
        }
        mob.method_5980(player);
    }
}
