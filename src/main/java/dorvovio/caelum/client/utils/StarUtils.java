/*
 * Adjusts star brightness and sky colour during a solar eclipse from the time since the last
 * eclipse start in the level's world data. Both methods use the phase sin(pi * elapsed /
 * solarEclipseDuration), which rises from 0 to 1 at mid-eclipse and falls back to 0.
 */
package dorvovio.caelum.client.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;
import dorvovio.caelum.config.ServerConfig;
import dorvovio.caelum.utils.Utils;

public class StarUtils {
    public static float getStarBrightness(float oldBrightness, float partialTicks) {
        Level level = Minecraft.m_91087_().f_91073_;
        IWorldData data = CapabilityHelper.getWorldData(level);
        // -1 means no eclipse; it also stays when the world data is null, so the input is returned
        // unchanged.
        double eclipsePhase = -1;
        if (data != null) {
            if (data.getTimeSinceLastSolarEclipseStart() > ServerConfig.solarEclipseDuration.get()) {
                eclipsePhase = -1f;
            } else {
                // Example: duration 1000, 250 elapsed gives sin(pi/4) ≈ 0.71.
                eclipsePhase = Math.sin(Math.PI * ((double) data.getTimeSinceLastSolarEclipseStart() / ServerConfig.solarEclipseDuration.get()));
            }
        }
        if (eclipsePhase < 0) {
            return oldBrightness;
        }
        // Adds up to 0.33 at mid-eclipse, capped at 1; 0.8 becomes 1.0.
        return (float) Math.min(oldBrightness + eclipsePhase * 0.33f, 1.0);
    }

    public static Vec3 getSkyColor(Vec3 oldSkyColor, float partialTicks, Vec3 pos) {
        Level level = Minecraft.m_91087_().f_91073_;
        IWorldData data = CapabilityHelper.getWorldData(level);
        double eclipsePhase = -1;
        if (data != null) {
            if (data.getTimeSinceLastSolarEclipseStart() > ServerConfig.solarEclipseDuration.get()) {
                eclipsePhase = -1f;
            } else {
                eclipsePhase = Math.sin(Math.PI * ((double) data.getTimeSinceLastSolarEclipseStart() / ServerConfig.solarEclipseDuration.get()));
            }
        }
        if (eclipsePhase < 0) {
            return oldSkyColor;
        }
        // Each channel goes through Utils.lerp with 0.01 and the phase.
        return new Vec3(Utils.lerp((float) oldSkyColor.f_82479_, 0.01f, (float) eclipsePhase), Utils.lerp((float) oldSkyColor.f_82480_, 0.01f, (float) eclipsePhase), Utils.lerp((float) oldSkyColor.f_82481_, 0.01f, (float) eclipsePhase));
    }
}
