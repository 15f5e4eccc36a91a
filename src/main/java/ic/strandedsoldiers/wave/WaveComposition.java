package ic.strandedsoldiers.wave;

/** How many of each defender one wave spawns. */
public record WaveComposition(int zombifiedPiglins, int zoglins, int brutes) {}
