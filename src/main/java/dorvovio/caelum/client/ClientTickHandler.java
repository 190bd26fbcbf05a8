/*
 * Ages every shooting star in the client level's world data by one per client tick, at the start
 * phase only, and skips when no world data exists.
 */
package dorvovio.caelum.client;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;
import dorvovio.caelum.capability.ShootingStar;

@Mod.EventBusSubscriber(modid = "caelum", value = Dist.CLIENT)
public class ClientTickHandler {

  @SubscribeEvent
  public static void clientTick(TickEvent.ClientTickEvent event) {
    // The event fires in both START and END phases each tick, so without this check each star
    // would age by two per tick.
    if (event.phase == TickEvent.Phase.START) {
      Minecraft minecraft = Minecraft.m_91087_();
      ClientLevel clientLevel = minecraft.f_91073_;

      IWorldData data = CapabilityHelper.getWorldData(clientLevel);
      if (data == null) {
        return;
      }
      // A copy is looped so that changes to the stored list meanwhile cannot break iteration.
      for (ShootingStar star : new ArrayList<>(data.getShootingStars())) {
        star.age++;
      }
    }
  }
}
