/*
 * Computes how much supernovas reduce a level's sky darkening value. Each nova's magnitude is
 * weighted by a strength taken from the sun angle, and the strongest weighted value wins. That
 * amount is scaled by supernovaLightMultiplier, rounded, subtracted from the original and clamped
 * to 0 to 15.
 */
package dorvovio.caelum.utils;

import java.util.List;

import net.minecraft.world.level.Level;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;
import dorvovio.caelum.capability.Supernova;
import dorvovio.caelum.config.ServerConfig;

public class StarUtils {
    public static int getSkyDarken(Level level, int original) {
        IWorldData data = CapabilityHelper.getWorldData(level);
        // Without world data the original is returned unclamped.
        if (data != null) {
            List<Supernova> supernovas = data.getNovas();

            double max = 0;
            double sunAngle = Math.toDegrees(level.m_46490_(0.0F));
            for (Supernova supernova : supernovas) {

                // Full strength at night, fading linearly over 30 degrees around sunset and sunrise
                double strength = 0;
                // With xPosition 0 and sunAngle 285, strength is (285 - 270) / 30 = 0.5; between
                // the two ramps it stays 0.
                if (sunAngle >= (270.0D - supernova.xPosition)) {
                    strength = 1;
                    if (sunAngle <= (300.0D - supernova.xPosition)) {
                        strength = (sunAngle - (270.0D - supernova.xPosition)) / 30.0D;
                    }
                } else if (sunAngle <= (90.0D - supernova.xPosition)) {
                    strength = 1;
                    if (sunAngle >= (60.0D - supernova.xPosition)) {
                        strength = (90.0D - supernova.xPosition - sunAngle) / 30.0D;
                    }
                }

                double magnitude = supernova.getMagnitude() * strength;
                if (magnitude > max) {
                    max = magnitude;
                }
            }

            // For example, a max of 0.5 and a multiplier of 10 subtract 5, so 11 becomes 6.
            return Utils.clamp(original - (int) Math.round(max * ServerConfig.supernovaLightMultiplier.get()), 0,
                    15);
        }
        return original;

    }
}
