/*
 * Keeps a defender's anger aimed at the closest acceptable player within acquireRadius.
 * shouldMaintainEngagement gates both starting and continuing, and tick repeats its checks to
 * decide whether to act. The goal acts when the nearest player is closer than a current player
 * target, or when VersionedDefenderAi reports that the engagement needs a refresh. A refresh
 * clears anger before angerAt, while a plain switch to a nearer player calls angerAt alone.
 */
package ic.strandedsoldiers.entity;

import ic.strandedsoldiers.versioned.VersionedDefenderAi;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

/** Forces defenders to continuously focus the nearest valid player. */
public class DefenderEngageGoal extends class_1352 {

    private final class_1308 mob;
    private final double acquireRadius;

    public DefenderEngageGoal(class_1308 mob, double acquireRadius) {
        this.mob = mob;
        this.acquireRadius = acquireRadius;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public boolean method_6264() {
        return shouldMaintainEngagement();
    }

    @Override
    public boolean method_6266() {
        return shouldMaintainEngagement();
    }

    @Override
    public void method_6268() {
        if (!(mob.method_73183() instanceof class_3218 world)) return;
        class_1657 nearest = findNearestValidPlayer();
        if (nearest == null) return;
        class_1309 current = mob.method_5968();
        // Distances are compared squared through method_5858; for example, a current target 10
        // blocks away (100) loses to a nearest player 5 blocks away (25).
        boolean nearerSwitch = current instanceof class_1657 currentPlayer
            && DefenderCombatRules.isValidPlayerTarget(currentPlayer)
            && nearest != currentPlayer
            && mob.method_5858(nearest) < mob.method_5858(currentPlayer);

        boolean needsRefresh = VersionedDefenderAi.needsEngagementRefresh(world, mob, nearest);
        if (!needsRefresh && !nearerSwitch) return;

        if (needsRefresh) {
            VersionedDefenderAi.clearAnger(mob);
        }

        VersionedDefenderAi.angerAt(world, mob, nearest);
    }

    private boolean shouldMaintainEngagement() {
        if (!(mob.method_73183() instanceof class_3218 world)) return false;
        // Only mobs that DefenderCombatRules accepts as defenders pass this gate; tick relies on
        // it and does not check again.
        if (!DefenderCombatRules.isDefender(mob)) return false;

        class_1657 nearest = findNearestValidPlayer();
        if (nearest == null) return false;

        class_1309 current = mob.method_5968();
        if (current instanceof class_1657 currentPlayer
                && DefenderCombatRules.isValidPlayerTarget(currentPlayer)
                && nearest != currentPlayer
                && mob.method_5858(nearest) < mob.method_5858(currentPlayer)) {
            return true;
        }

        return VersionedDefenderAi.needsEngagementRefresh(world, mob, nearest);
    }

    private class_1657 findNearestValidPlayer() {
        class_1657 player = mob.method_73183().method_18460(mob, acquireRadius);
        // Only the single closest player is looked up; if that one is rejected, null is returned
        // without trying anyone farther away, and the goal stays idle.
        if (!DefenderCombatRules.isValidPlayerTarget(player)) return null;
        return player;
    }

}
