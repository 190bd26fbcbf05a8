/*
 * Exercises the sky calculations that the mixins and event handlers rely on. These are the moon
 * phase from the configured month, supernova relief of sky darkening on server and client, and the
 * fog, star and sky colour shifts of a solar eclipse. They also cover the movement, fading and
 * removal of rendered shooting stars. Each test starts a host through ExampleHostTest.start, so
 * the config is loaded before anything reads it.
 */
package dorvovio.caelum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;

import host.ExampleHost;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;
import dorvovio.caelum.capability.ShootingStar;
import dorvovio.caelum.capability.Supernova;
import dorvovio.caelum.client.utils.ClientStarUtils;
import dorvovio.caelum.client.utils.StarUtils;
import dorvovio.caelum.config.ServerConfig;
import dorvovio.caelum.utils.MoonUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Mixins are not woven here, so these call what the mixins call.
 */
class SkyHooksTest {

    @TempDir
    Path world;

    @Test
    void moonPhaseFollowsTheConfiguredLunarMonth() throws Exception {
        ExampleHostTest.start(world, "[moon.month]\nlength = 8\n");
        assertEquals(0, MoonUtils.getMoonPhase(0));
        // In an 8-day month, day 4 gives phase 4.
        assertEquals(4, MoonUtils.getMoonPhase(4 * 24000));
        assertEquals(0, MoonUtils.getMoonPhase(8 * 24000 - 1));
    }

    @Test
    void serverSkyDarkensLessByTheStrongestSupernovaWithinZeroToFifteen() throws Exception {
        ExampleHost host = ExampleHostTest.start(world, ExampleHostTest.NO_RANDOM_NOVAS);
        host.overworld.setDayTime(6000);
        IWorldData data = CapabilityHelper.getWorldData(host.overworld);
        data.spawnSupernova(0, 30, 0, 10, 100);
        data.spawnSupernova(0, 30, 0, 20, 100);
        for (Supernova nova : data.getNovas()) {
            nova.age = 50;
        }
        // The strongest has magnitude 20; times the multiplier 0.2 that is 4.
        assertEquals(6, dorvovio.caelum.utils.StarUtils.getSkyDarken(host.overworld, 10));
        // 2 minus 4 is negative and is clamped up to 0.
        assertEquals(0, dorvovio.caelum.utils.StarUtils.getSkyDarken(host.overworld, 2));
        // 20 minus 4 is 16, which is clamped down to 15.
        assertEquals(15, dorvovio.caelum.utils.StarUtils.getSkyDarken(host.overworld, 20));
    }

    @Test
    void clientSkyDarkenIsAtHalfStrengthMidwayThroughSunsetAndSunrise() throws Exception {
        ExampleHost host = ExampleHostTest.start(world, ExampleHostTest.NO_RANDOM_NOVAS);
        host.input("supernova 0 30 0 10 100");
        ExampleHostTest.clientData(host).getNovas().get(0).age = 50;
        for (long time : new long[] {11000, 1000}) { // sun at 75 and at 285 degrees
            host.client.setDayTime(time);
            // Magnitude 10 times 0.5 times the multiplier 0.2, divided by 15, is about 0.0667 at
            // both times.
            assertEquals(10 * 0.5 * 0.2 / 15, ClientStarUtils.getSkyDarken(0, 0, host.client), 1e-4, "day time " + time);
        }
    }

    @Test
    void solarEclipseDarkensFogAndSkyAndBrightensStarsOnlyWhileItLasts() throws Exception {
        ExampleHost host = ExampleHostTest.start(world, "");
        // The colour starts at grey 0.5; with no eclipse, posting the event leaves it unchanged,
        // and the star and sky helpers also return their inputs.
        EntityViewRenderEvent.FogColors fog = new EntityViewRenderEvent.FogColors(0.5f, 0.5f, 0.5f);
        MinecraftForge.EVENT_BUS.post(fog);
        assertEquals(0.5f, fog.getRed());
        assertEquals(0.5f, StarUtils.getStarBrightness(0.5f, 0));
        assertEquals(0.5, StarUtils.getSkyColor(new Vec3(0.5, 0.5, 0.5), 0, null).f_82479_);

        CompoundTag middle = new CompoundTag();
        // Setting the counter to half of solarEclipseDuration puts the client in the middle of an
        // eclipse.
        middle.m_128356_("timeSinceLastSolarEclipseStart", ServerConfig.solarEclipseDuration.get() / 2);
        ExampleHostTest.clientData(host).deserializeNBT(middle);
        MinecraftForge.EVENT_BUS.post(fog);
        // At mid-eclipse the fog's blue falls from 0.5 to 0.1, star brightness rises from 0.5 to
        // 0.83, and the sky component read here falls to 0.01.
        assertEquals(0.1f, fog.getBlue(), 1e-6);
        assertEquals(0.83f, StarUtils.getStarBrightness(0.5f, 0), 1e-6);
        assertEquals(0.01, StarUtils.getSkyColor(new Vec3(0.5, 0.5, 0.5), 0, null).f_82481_, 1e-6);
    }

    @Test
    void renderedShootingStarsMoveFadeAndGoOnceTheirTrailIsGone() throws Exception {
        ExampleHost host = ExampleHostTest.start(world, "");
        List<ShootingStar> stars = ExampleHostTest.clientData(host).getShootingStars();
        // Position (10, 20), motion (1, 2) and lifespan 0.
        ExampleHostTest.clientData(host).spawnShootingStar(10, 20, 0, 1, 2, 0);
        ShootingStar star = stars.get(0);

        ClientStarUtils.renderShootingStars(new PoseStack(), new Matrix4f(), 1);
        // One frame at partial ticks 1 moves it by its motion once: 10 + 1 and 20 + 2.
        assertEquals(11.0, star.xPosition);
        assertEquals(22.0, star.yPosition);
        assertTrue(star.alpha < 1);

        for (int frame = 1; frame < 31; frame++) {
            ClientStarUtils.renderShootingStars(new PoseStack(), new Matrix4f(), 1);
        }
        // After 31 frames the head has faded out, but trail particles remain, so the star stays
        // listed.
        assertTrue(star.alpha <= 0 && !star.getParticles().isEmpty());
        assertEquals(1, stars.size());
        for (int frame = 0; frame < 40; frame++) {
            ClientStarUtils.renderShootingStars(new PoseStack(), new Matrix4f(), 1);
        }
        // Forty more frames let the trail run out, and only then is the star removed.
        assertEquals(0, stars.size());
    }
}
