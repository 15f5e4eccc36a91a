package ic.strandedsoldiers.entity;

import net.minecraft.class_1308;
import net.minecraft.class_1657;

/** Who is a defender, and whom defenders may fight. */
public final class DefenderCombatRules {

    public static final String DEFENDER_TAG = "stranded_soldiers_defender";

    private DefenderCombatRules() {}

    public static boolean isDefender(class_1308 mob) {
        return mob.method_5752().contains(DEFENDER_TAG);
    }

    /** Creative and spectator players are never attacked. */
    public static boolean isValidPlayerTarget(class_1657 player) {
        return player != null && player.method_5805() && !player.method_68878() && !player.method_7325();
    }
}
