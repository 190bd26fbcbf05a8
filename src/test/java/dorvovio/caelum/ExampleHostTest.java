/*
 * Runs the mod end to end inside an ExampleHost built over a temporary world folder. Each test
 * writes a server config there, starts the host, drives it with commands and ticks through
 * host.input, and then reads the resulting world data, mostly from the client level. The tests
 * cover the eclipse commands and their limits, config ranges, save and reload, supernova and
 * shooting star spawning, eclipse timing by day and night, and a stopped day cycle.
 */
package dorvovio.caelum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.level.GameRules;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;
import dorvovio.caelum.capability.ShootingStar;
import dorvovio.caelum.capability.Supernova;
import dorvovio.caelum.config.ServerConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleHostTest {

    /** Keeps random supernovas out of tests that count them. */
    static final String NO_RANDOM_NOVAS = "[supernova]\nsupernovaCountMax = 0\n";

    @TempDir
    Path world;

    /**
     * The config file has to be in place before the host is built, because the host reads it while
     * starting; settings missing from the string keep their defaults.
     */
    static ExampleHost start(Path world, String config) throws Exception {
        Path file = world.resolve("serverconfig/caelum-server.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, config);
        return new ExampleHost(world);
    }

    /**
     * Reads the client level's copy, so checks made through it also cover what reached the client.
     */
    static IWorldData clientData(ExampleHost host) {
        return CapabilityHelper.getWorldData(host.client);
    }

    /**
     * Both levels get the same time so the server's logic and the client's copy agree on the hour.
     */
    static void setTime(ExampleHost host, long time) {
        host.overworld.setDayTime(time);
        host.client.setDayTime(time);
    }

    @Test
    void commandsSetAndReadProgressAndSpawnASupernova() throws Exception {
        ExampleHost host = start(world, NO_RANDOM_NOVAS);
        host.input("setlunareclipseprogress 42.5");
        assertTrue(host.input("lunareclipseprogress").startsWith("Lunar eclipse progress: 42.5\nclient: lunar eclipse progress 42.50"));

        host.input("supernova 10 20 30 5 1000");
        List<Supernova> novas = clientData(host).getNovas();
        assertEquals(1, novas.size());
        Supernova nova = novas.get(0);
        // The five numbers of the command become x, y, rotation, size and lifespan, in that order.
        assertEquals(List.of(10.0, 20.0, 30.0, 5.0, 1000.0), List.of(nova.xPosition, nova.yPosition, nova.rotation, nova.size, (double) nova.lifespan));
    }

    @Test
    void progressBeyondItsBoundsAndLowPermissionsChangeNothing() throws Exception {
        ExampleHost host = start(world, "");
        host.input("setlunareclipseprogress 42.5");
        // 150 is above the argument's upper bound of 101, so the command is rejected and progress
        // stays 42.5.
        assertTrue(host.input("setlunareclipseprogress 150").startsWith("Double must not be more than 101.0, found 150.0\n"));
        // A value past 101 set straight on the server data doesn't reach the client either.
        CapabilityHelper.getWorldData(host.overworld).setLunarEclipseProgress(101.5);
        assertEquals(42.5, clientData(host).getLunarEclipseProgress());

        // Permission level 2 fails the commands' requirement, so the dispatcher finds no node and
        // throws.
        CommandSourceStack player = new CommandSourceStack(host.overworld, 2, reply -> { });
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("lunareclipseprogress", player));
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("supernova 1 1 1 1 1", player));
    }

    @Test
    void serverConfigIsReadFromTheWorldAndKeepsDefaultsOutsideItsRanges() throws Exception {
        // length 8 is valid and taken; supernovaCountMax -1 is out of range, so its default of 10
        // stands; lunarEclipseDuration is absent from the file and stays 2000.
        start(world, "[moon.month]\nlength = 8\n[supernova]\nsupernovaCountMax = -1\n");
        assertEquals(8.0, ServerConfig.lunarMonthLength.get());
        assertEquals(10, ServerConfig.supernovaCountMax.get());
        assertEquals(2000L, ServerConfig.lunarEclipseDuration.get());
    }

    @Test
    void savedProgressAndSupernovasAreReadBackByTheNextStart() throws Exception {
        ExampleHost host = start(world, NO_RANDOM_NOVAS);
        host.input("setlunareclipseprogress 42.5");
        host.input("supernova 10 20 30 5 1000");
        host.save();

        // A second host over the same folder has to read back what save wrote.
        IWorldData data = clientData(new ExampleHost(world));
        assertEquals(42.5, data.getLunarEclipseProgress(), 0.001);
        assertEquals(1, data.getNovas().size());
        assertEquals(10.0, data.getNovas().get(0).xPosition);
    }

    @Test
    void supernovasSpawnWithinTheirRangesUpToTheMaximumAndExpireAfterLifespanPlusOne() throws Exception {
        ExampleHost host = start(world, NO_RANDOM_NOVAS);
        // These calls override the file's maximum of 0 after the host has started.
        ServerConfig.supernovaChance.set(1);
        ServerConfig.supernovaCountMax.set(2);
        ServerConfig.supernovaSizeMin.set(3.0);
        ServerConfig.supernovaSizeMax.set(4.0);
        ServerConfig.supernovaLifespanMin.set(5);
        ServerConfig.supernovaLifespanMax.set(6);

        host.input("tick 5");
        List<Supernova> novas = clientData(host).getNovas();
        assertEquals(2, novas.size());
        for (Supernova nova : novas) {
            // Every nova spawned here has lifespan 5, the low end of its range.
            assertTrue(nova.size >= 3 && nova.size <= 4 && nova.lifespan == 5, "size " + nova.size + ", lifespan " + nova.lifespan);
            assertTrue(nova.xPosition < 360 && Math.abs(nova.yPosition) >= 25 && Math.abs(nova.yPosition) <= 155);
        }
        // The first one spawned on tick 1 and goes on tick 6; the second stays one tick longer.
        host.input("tick 1");
        assertEquals(1, clientData(host).getNovas().size());
    }

    @Test
    void lunarEclipsesStartByNightAndSolarEclipsesByDay() throws Exception {
        ExampleHost host = start(world, "");
        // Progress 50 clears the lunar requirement of 10, and a solar requirement of 0 is met at
        // once.
        ServerConfig.lunarEclipseProgressRequired.set(10.0);
        ServerConfig.solarEclipseProgressRequired.set(0.0);
        host.input("setlunareclipseprogress 50");
        IWorldData data = clientData(host);

        setTime(host, 6000); // noon, moon phase 0
        host.input("tick 1");
        // Long.MAX_VALUE stands for no lunar eclipse yet, while the solar one starts at noon with
        // its counter at 0.
        assertEquals(Long.MAX_VALUE, data.getTimeSinceLastLunarEclipseStart());
        assertEquals(0, data.getTimeSinceLastSolarEclipseStart());

        setTime(host, 18000); // midnight, moon phase 0
        host.input("tick 1");
        // At midnight the lunar eclipse starts and its progress resets to 0; the solar eclipse is
        // not restarted, so its counter has grown to 1.
        assertEquals(0, data.getTimeSinceLastLunarEclipseStart());
        assertEquals(0.0, data.getLunarEclipseProgress());
        assertEquals(1, data.getTimeSinceLastSolarEclipseStart());
    }

    @Test
    void withoutTheDaylightCycleTheSkyStandsStill() throws Exception {
        ExampleHost host = start(world, "");
        // With this rule off, two ticks at midnight, with a nova chance of 1 and progress past its
        // requirement, change nothing on the server.
        host.overworld.m_46469_().set(GameRules.f_46140_, false);
        ServerConfig.supernovaChance.set(1);
        ServerConfig.lunarEclipseProgressRequired.set(10.0);
        host.input("setlunareclipseprogress 50");
        setTime(host, 18000);

        host.input("tick 2");
        IWorldData data = CapabilityHelper.getWorldData(host.overworld);
        assertEquals(50.0, data.getLunarEclipseProgress());
        assertEquals(Long.MAX_VALUE, data.getTimeSinceLastLunarEclipseStart());
        assertEquals(0, data.getNovas().size());
    }

    @Test
    void shootingStarsSpawnByNightOnlyReachTheClientAndAgeEachClientTick() throws Exception {
        ExampleHost host = start(world, NO_RANDOM_NOVAS);
        ServerConfig.shootingStarChance.set(1);
        ServerConfig.shootingStarAttempts.set(2);
        // The same list is read after each tick, so it has to be the client's live list.
        List<ShootingStar> stars = clientData(host).getShootingStars();

        setTime(host, 6000);
        host.input("tick 1");
        assertEquals(0, stars.size());

        setTime(host, 18000);
        host.input("tick 1");
        // Two attempts at chance 1 give two stars, the first already aged 1 by the client tick.
        assertEquals(2, stars.size());
        assertEquals(1.0, stars.get(0).age);

        setTime(host, 6000);
        host.input("tick 3");
        // Daylight doesn't remove stars; three more ticks take the second from age 1 to 4.
        assertEquals(2, stars.size());
        assertEquals(4.0, stars.get(1).age);
    }
}
