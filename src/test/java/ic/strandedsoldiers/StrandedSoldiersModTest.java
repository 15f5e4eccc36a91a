package ic.strandedsoldiers;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.entity.DefenderCombatRules;
import ic.strandedsoldiers.entity.DefenderFactory;
import ic.strandedsoldiers.entity.DefenderType;
import ic.strandedsoldiers.portal.PortalDetector;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.util.PortalDataManager;
import ic.strandedsoldiers.wave.EncounterManager;
import ic.strandedsoldiers.wave.PortalEncounter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the stand-in host: one entrypoint, a fresh server and save folder per test. */
class StrandedSoldiersModTest {

    private static final class_2338 CENTER = new class_2338(1, 65, 0);
    private static final String PORTALS_FILE = "stranded-soldiers-portals.json";

    @TempDir static Path configDir;
    @TempDir Path saveDir;
    private MinecraftServer server;
    private class_3218 world;

    @BeforeAll
    static void initialize() {
        System.setProperty("fabric.configDir", configDir.toString());
        new StrandedSoldiersMod().onInitialize();
    }

    @BeforeEach
    void startServer() {
        StrandedSoldiersMod.CONFIG = new ModConfig();
        StrandedSoldiersMod.CONFIG.enablePortalSurges = false;
        server = start(saveDir);
        world = server.overworld;
    }

    @AfterEach
    void stopServer() { server.stop(); }

    private static MinecraftServer start(Path saveDir) {
        MinecraftServer s = new MinecraftServer(saveDir);
        Main.placeRuinedPortal(s.overworld, new class_2338(0, 64, 0));
        s.start();
        return s;
    }

    private static class_3222 join(class_3218 w, double x) {
        class_3222 player = new class_3222(w, "P");
        player.method_5808(x, 64, 3, 0, 0);
        w.method_8649(player);
        return player;
    }

    private static void tick(MinecraftServer s, int ticks) {
        for (int i = 0; i < ticks; i++) s.tick();
    }

    private List<class_1308> defenders() {
        return world.entities.stream().filter(e -> e instanceof class_1308 m && e.method_5805() && DefenderCombatRules.isDefender(m))
            .map(e -> (class_1308) e).toList();
    }

    private int run(class_3222 player, int level, String command) throws CommandSyntaxException {
        return server.method_3734().method_9235().execute(command, new class_2168(player, level));
    }

    private static <T> T last(List<T> list) { return list.get(list.size() - 1); }

    @Test
    void entrypointRegistersHooksSoundsCommandAndConfig() throws Exception {
        assertEquals(1, ServerTickEvents.END_SERVER_TICK.listeners.size());
        assertEquals(1, ServerLifecycleEvents.SERVER_STARTED.listeners.size());
        assertEquals(1, ServerLifecycleEvents.SERVER_STOPPING.listeners.size());
        assertTrue(class_7923.field_41172.entries.values().containsAll(List.of(ModSounds.WAVE_START, ModSounds.WAVE_CONTINUE)));
        assertEquals(0, run(join(world, 6), 4, "strandedsoldiers status"));

        Path file = configDir.resolve("stranded-soldiers.json");
        Files.writeString(file, Files.readString(file).replace("\"encounterRadius\": 32", "\"encounterRadius\": 5"));
        assertEquals(5, ModConfig.load().encounterRadius);
        Files.writeString(file, "{ not json");
        assertEquals(32, ModConfig.load().encounterRadius);
    }

    @Test
    void serverStartClearsStaleActiveFlags() {
        PortalDataManager.markPortalActive(world, CENTER);
        start(saveDir).stop();
        assertEquals(Set.of(), PortalDataManager.getActivePortals(world));
    }

    @Test
    void playerNearRuinedPortalStartsOneEncounter() {
        class_3222 player = join(world, 6);
        tick(server, 20);
        assertTrue(StrandedSoldiersMod.CONFIG.forebodingMessages.contains(player.messages.get(0).getString()));
        assertEquals(5, defenders().size());
        assertEquals(4, defenders().stream().filter(m -> m instanceof class_1590).count());
        assertTrue(world.thundering);
        assertEquals(List.of(ModSounds.WAVE_START), player.sounds);

        join(world, 7);
        tick(server, 20);
        assertEquals(1, EncounterManager.activeCount());
        assertEquals(5, defenders().size());
    }

    @Test
    void surgeWarnsNearbyPlayersAndAddsBrutes() throws Exception {
        StrandedSoldiersMod.CONFIG.enablePortalSurges = true;
        StrandedSoldiersMod.CONFIG.surgeChance = 1;
        class_3222 player = join(world, 6);
        tick(server, 20);
        assertEquals(StrandedSoldiersMod.CONFIG.surgeActivationMessage, player.messages.get(0).getString());
        assertTrue(player.sounds.contains(class_3417.field_17266.comp_349()));
        assertTrue(Files.readString(saveDir.resolve(PORTALS_FILE)).contains("\"surged\":[" + CENTER.method_10063()));
        assertEquals(7, defenders().size());
    }

    @Test
    void clearedWaveAnnouncesThenSpawnsLargerWaveAfterCooldown() {
        StrandedSoldiersMod.CONFIG.waveCooldownSeconds = 2;
        class_3222 player = join(world, 6);
        tick(server, 20);
        PortalEncounter encounter = EncounterManager.nearest(player);
        defenders().forEach(m -> m.method_5768(world));
        tick(server, 20);
        assertEquals(ModSounds.WAVE_CONTINUE, last(player.sounds));
        assertTrue(StrandedSoldiersMod.CONFIG.waveIncomingMessages.contains(last(player.messages).getString()));
        assertEquals(2, encounter.cooldownSecondsRemaining());

        player.x = 200;
        tick(server, 40);
        assertEquals(2, encounter.cooldownSecondsRemaining());
        player.x = 6;
        tick(server, 40);
        assertEquals(7, defenders().size());
    }

    @Test
    void litPortalCompletesEncounterForGood() throws Exception {
        class_3222 player = join(world, 6);
        tick(server, 20);
        world.method_8501(CENTER, class_2246.field_10316.method_9564());
        tick(server, 100);
        assertEquals(StrandedSoldiersMod.CONFIG.normalActivationMessage, last(player.messages).getString());
        assertEquals(0, EncounterManager.activeCount());
        tick(server, 100);
        assertEquals(0, EncounterManager.activeCount());

        // A restart reads the save folder's file, here a copy of it.
        Path copy = Files.createDirectory(saveDir.resolve("copy"));
        Files.copy(saveDir.resolve(PORTALS_FILE), copy.resolve(PORTALS_FILE));
        server.stop();
        server = start(copy);
        join(server.overworld, 6);
        tick(server, 20);
        assertEquals(0, EncounterManager.activeCount());
    }

    @Test
    void serverStopClearsEncounters() {
        join(world, 6);
        tick(server, 20);
        server.stop();
        assertEquals(0, EncounterManager.activeCount());
    }

    @Test
    void defendersReturnToPortalAndEngageNearestValidPlayer() {
        class_1308 mob = DefenderFactory.spawn(world, CENTER, DefenderType.ZOMBIFIED_PIGLIN);
        mob.method_5808(16, 65, 0, 0, 0);
        server.tick();
        assertFalse(mob.method_5942().method_6357());
        mob.method_5808(60, 65, 0, 0, 0);
        server.tick();
        assertTrue(mob.method_73189().method_1022(class_243.method_24953(CENTER)) < 1);

        class_3222 first = join(world, 9);
        server.tick();
        assertSame(first, mob.method_5968());
        assertEquals(first.method_5667(), ((class_1590) mob).method_29508());
        class_3222 closer = join(world, 4);
        closer.creative = true;
        server.tick();
        assertSame(first, mob.method_5968());
        closer.creative = false;
        server.tick();
        assertSame(closer, mob.method_5968());
        closer.spectator = true;
        assertFalse(DefenderCombatRules.isValidPlayerTarget(closer));
    }

    @Test
    void debugCommandsDriveTheNearestEncounter() throws Exception {
        class_3222 op = join(world, 6);
        tick(server, 20);
        PortalEncounter encounter = EncounterManager.nearest(op);
        run(op, 4, "strandedsoldiers nextwave");
        assertEquals(ModSounds.WAVE_CONTINUE, last(op.sounds));
        assertEquals(7, encounter.livingCount());
        run(op, 4, "strandedsoldiers surgewave");
        assertEquals(11, encounter.livingCount());
        run(op, 4, "strandedsoldiers status");
        assertTrue(last(op.messages).getString().contains("wave 3, 11 alive"));

        assertThrows(CommandSyntaxException.class, () -> run(op, 0, "strandedsoldiers nextwave"));
        assertEquals(0, run(join(server.nether, 6), 4, "strandedsoldiers nextwave"));
        assertEquals(2, encounter.waveNumber());
    }

    @Test
    void detectorFindsOneCentrePerFrame() {
        class_3222 player = join(world, 6);
        assertEquals(CENTER, PortalDetector.findNearestRuinedPortal(player));
        player.x = -5;
        assertEquals(CENTER, PortalDetector.findNearestRuinedPortal(player));
        assertNull(PortalDetector.findNearestRuinedPortal(join(server.nether, 6)));
    }

    @Test
    void netherEncounterBringsNoThunderstorm() {
        Main.placeRuinedPortal(server.nether, new class_2338(0, 64, 0));
        join(server.nether, 6);
        tick(server, 20);
        assertEquals(1, EncounterManager.activeCount());
        assertFalse(server.nether.thundering || world.thundering);
    }
}
