/*
 * Hooks the mod into the server lifecycle: onInitialize loads the shared CONFIG and registers
 * sounds, debug commands and three server callbacks. Every 20th tick the encounter manager ticks,
 * and each online player's nearest ruined portal gets an encounter unless it is flagged
 * no-more-spawns. Every 100th tick each level's active portals are tested for being lit, and each
 * lit one gets a completion message, a no-more-spawns flag and its encounter ended. Startup clears
 * the per-level portal flags in PortalDataManager, and shutdown clears the encounters in
 * EncounterManager.
 */
package ic.strandedsoldiers;

import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.debug.DebugCommands;
import ic.strandedsoldiers.portal.PortalDetector;
import ic.strandedsoldiers.portal.PortalValidator;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.util.PortalDataManager;
import ic.strandedsoldiers.wave.EncounterManager;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StrandedSoldiersMod implements ModInitializer {

    public static final String MOD_ID = "stranded-soldiers";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Static and set only in onInitialize; notifyCompletion and PortalSurgeEvent read it when they
     * run, so they depend on initialization having happened first.
     */
    public static ModConfig CONFIG;
    /**
     * Counts calls to onServerTick on this instance; both schedules below are derived from it by
     * modulo.
     */
    private int tickCounter = 0;

    @Override
    public void onInitialize() {
        CONFIG = ModConfig.load();

        ModSounds.init();
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
        ServerLifecycleEvents.SERVER_STARTED.register(this::onServerStarted);
        ServerLifecycleEvents.SERVER_STOPPING.register(this::onServerStop);
        DebugCommands.register();

        LOGGER.info("Stranded Soldiers initialized");
    }

    // Clear any active-portal flags left over from a previous session.
    private void onServerStarted(MinecraftServer server) {
        for (class_3218 level : server.method_3738()) {
            PortalDataManager.clearActivePortals(level);
        }
        LOGGER.info("Stranded Soldiers: cleared stale active portal flags");
    }

    private void onServerStop(MinecraftServer server) {
        EncounterManager.clearAll();
        LOGGER.info("Stranded Soldiers: encounters cleared");
    }

    private void onServerTick(MinecraftServer server) {
        tickCounter++;

        // At the usual 20 ticks per second this runs about once a second; on tick 100 both this
        // block and the completion check run, this one first.
        if (tickCounter % 20 == 0) {
            EncounterManager.tick(server);
            for (class_3222 player : server.method_3760().method_14571()) {
                checkPlayerProximity(player);
            }
        }

        if (tickCounter % 100 == 0) {
            checkActivePortalsForCompletion(server);
        }
    }

    private void checkPlayerProximity(class_3222 player) {
        class_2338 nearestPortal = PortalDetector.findNearestRuinedPortal(player);
        if (nearestPortal == null) return;

        class_3218 world = player.method_51469();

        // Once the completion check flags a portal no-more-spawns, nearby players never start
        // another encounter there.
        if (PortalDataManager.isNoMoreSpawns(world, nearestPortal)) return;

        // A fresh portal is marked active before its encounter starts, so later passes take the
        // else branch and start an encounter only if EncounterManager reports none.
        if (!PortalDataManager.isPortalActive(world, nearestPortal)) {
            PortalDataManager.markPortalActive(world, nearestPortal);
            EncounterManager.start(world, nearestPortal);
        } else if (!EncounterManager.hasEncounter(world, nearestPortal)) {
            // Portal is active in storage but no encounter is running — start one so defenders can spawn.
            EncounterManager.start(world, nearestPortal);
        }
    }

    private void checkActivePortalsForCompletion(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            Set<class_2338> active = PortalDataManager.getActivePortals(world);
            if (active == null) continue;
            // Iterates a copy, so if markNoMoreSpawns or end change the set that getActivePortals
            // returned, the loop still walks the original members.
            for (class_2338 portalPos : new HashSet<>(active)) {
                if (PortalValidator.isPortalLit(world, portalPos)) {
                    notifyCompletion(world, portalPos);
                    PortalDataManager.markNoMoreSpawns(world, portalPos);
                    EncounterManager.end(world, portalPos);
                }
            }
        }
    }

    private void notifyCompletion(class_3218 world, class_2338 portalPos) {
        class_2561 msg = class_2561.method_43470(CONFIG.normalActivationMessage)
            .method_27694(s -> s.method_36139(0xFFAA00).method_10978(true));
        // Only players whose position lies in the box built from the portal position and grown by
        // 48.0 get the message; anyone elsewhere in the level sees nothing.
        class_238 box = new class_238(portalPos).method_1014(48.0);
        for (class_3222 p : world.method_18456()) {
            if (box.method_1006(p.method_73189())) {
                p.method_64398(msg);
            }
        }
    }
}
