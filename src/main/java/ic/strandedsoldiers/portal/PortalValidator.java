package ic.strandedsoldiers.portal;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Tells whether a player has lit a portal. */
public final class PortalValidator {

    private PortalValidator() {}

    /** True when a nether portal block stands inside the frame: up to 3 blocks across and 0 to 5 up from the centre. */
    public static boolean isPortalLit(class_3218 world, class_2338 center) {
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = 0; dy <= 5; dy++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (world.method_8320(center.method_10069(dx, dy, dz)).method_27852(class_2246.field_10316)) return true;
                }
            }
        }
        return false;
    }
}
