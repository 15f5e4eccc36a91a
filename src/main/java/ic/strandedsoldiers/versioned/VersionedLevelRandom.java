package ic.strandedsoldiers.versioned;

import net.minecraft.class_1937;
import net.minecraft.class_5819;

/** The world's random source, whose accessor moves between versions. */
public final class VersionedLevelRandom {

    private VersionedLevelRandom() {}

    public static class_5819 random(class_1937 level) {
        return level.method_8409();
    }
}
