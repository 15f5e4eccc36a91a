package ic.strandedsoldiers.versioned;

import net.minecraft.class_1308;

/** Mob teleporting, whose method changes between versions. */
public final class VersionedMobPosition {

    private VersionedMobPosition() {}

    /** Moves the mob, keeping where it looks. */
    public static void snapTo(class_1308 mob, double x, double y, double z) {
        mob.method_5808(x, y, z, mob.method_36454(), mob.method_36455());
    }
}
