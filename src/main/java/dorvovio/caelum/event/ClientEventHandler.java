/*
 * Darkens the fog colour on the client during a solar eclipse. It reads the eclipse start time
 * from the client level's world data and the eclipse length from ServerConfig.
 */
package dorvovio.caelum.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;
import dorvovio.caelum.config.ServerConfig;
import dorvovio.caelum.utils.Utils;

@Mod.EventBusSubscriber(modid = "caelum", value = Dist.CLIENT)
public class ClientEventHandler {
    @SubscribeEvent
    public static void onFogColors(EntityViewRenderEvent.FogColors event) {
        Level level = Minecraft.m_91087_().f_91073_;
        IWorldData data = CapabilityHelper.getWorldData(level);
        // -1 marks "no eclipse". It stays when world data is missing or the eclipse is over, and
        // the > 0 check below then leaves the fog untouched.
        double eclipsePhase = -1.0;
        if (data != null) {
            if (data.getTimeSinceLastSolarEclipseStart() > ServerConfig.solarEclipseDuration.get()) {
                eclipsePhase = -1.0;
            } else {
                // The phase follows half a sine wave over the duration. With the default of 2000
                // ticks it is 0 at tick 0, 1 at tick 1000 and 0 again at tick 2000.
                eclipsePhase = Math.sin(Math.PI * ((double) data.getTimeSinceLastSolarEclipseStart()
                        / ServerConfig.solarEclipseDuration.get()));
            }
        }
        if (eclipsePhase > 0) {
            event.setRed(Utils.lerp(event.getRed(), event.getRed() / 5f, (float) eclipsePhase));
            event.setGreen(Utils.lerp(event.getGreen(), event.getGreen() / 5f, (float) eclipsePhase));
            event.setBlue(Utils.lerp(event.getBlue(), event.getBlue() / 5f, (float) eclipsePhase));
        }
    }
}
