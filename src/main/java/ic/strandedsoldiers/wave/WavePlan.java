package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.config.ModConfig;

/** Wave sizes: zombified piglins grow with each later wave, and surge waves add brutes. */
public final class WavePlan {

    private WavePlan() {}

    public static WaveComposition initial(ModConfig config, boolean surge) {
        return subsequentWave(config, surge, 0);
    }

    public static WaveComposition subsequentWave(ModConfig config, boolean surge, int waveNumber) {
        return new WaveComposition(
            config.baseZombifiedPiglins + waveNumber * config.extraZombifiedPiglinsPerWave,
            config.baseZoglins,
            surge ? config.surgeBrutes : 0);
    }
}
