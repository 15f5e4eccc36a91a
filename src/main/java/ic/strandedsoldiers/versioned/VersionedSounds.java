package ic.strandedsoldiers.versioned;

import ic.strandedsoldiers.StrandedSoldiersMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/** Sound event registration, whose factory changes between versions. */
public final class VersionedSounds {

    private VersionedSounds() {}

    public static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655(StrandedSoldiersMod.MOD_ID, path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
