package ic.strandedsoldiers.versioned;

import net.minecraft.class_3218;

/** Weather control, whose signature changes between versions. */
public final class VersionedWeather {

    private VersionedWeather() {}

    /** Rain with thunder for the given ticks, and no clear spell. */
    public static void setThunderStorm(class_3218 level, int ticks) {
        level.method_27910(0, ticks, true, true);
    }
}
