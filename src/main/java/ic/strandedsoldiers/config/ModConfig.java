package ic.strandedsoldiers.config;

import ic.strandedsoldiers.StrandedSoldiersMod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings from config/stranded-soldiers.json. Fields missing from the file keep the defaults
 * below; radii are in blocks, with returnWithin below tetherRadius below hardLeashRadius.
 */
public class ModConfig {

    public int encounterRadius = 32;
    public int portalSearchRadius = 12;
    public int waveCooldownSeconds = 20;
    public boolean enablePortalSurges = true;
    public int surgeChance = 10;
    public int baseZombifiedPiglins = 4;
    public int baseZoglins = 1;
    public int extraZombifiedPiglinsPerWave = 2;
    public int surgeBrutes = 2;
    public double guardRadius = 10;
    public double tetherRadius = 20;
    public double hardLeashRadius = 40;
    public double returnWithin = 6;
    public double acquireRadius = 24;
    public String normalActivationMessage = "The portal flares to life. Its soldiers are stranded no longer.";
    public String surgeActivationMessage = "The portal surges with Nether fire!";
    public List<String> surgeSecondaryMessages = List.of("Brutes step through the flames.", "The Nether answers in force.");
    public List<String> forebodingMessages = List.of("Something stirs behind the broken frame...", "You are not alone near this portal.");
    public List<String> waveIncomingMessages = List.of("More soldiers gather at the portal.", "Another wave is coming.");

    public static ModConfig load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("stranded-soldiers.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, gson.toJson(new ModConfig()));
            }
            ModConfig config = gson.fromJson(Files.readString(file), ModConfig.class);
            // An empty file parses to null and falls through to the defaults.
            if (config != null) return config;
        } catch (IOException | JsonParseException e) {
            StrandedSoldiersMod.LOGGER.warn("Could not read {}, using defaults: {}", file, e.getMessage());
        }
        return new ModConfig();
    }
}
