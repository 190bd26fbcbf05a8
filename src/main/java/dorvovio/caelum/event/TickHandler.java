/*
 * Advances the world data once per server tick, in the start phase. It acts only on the level
 * whose m_46472_().m_135782_() string is "minecraft:overworld" and skips every other dimension.
 */
package dorvovio.caelum.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;

public class TickHandler {
    @SubscribeEvent
    public void worldTick(TickEvent.WorldTickEvent event) {
        if (event.phase == TickEvent.Phase.START && event.side == LogicalSide.SERVER) {
            Level world = event.world;
            if (world instanceof ServerLevel && world.m_46472_().m_135782_().toString().equals("minecraft:overworld")) {
                ServerLevel serverWorld = (ServerLevel) world;
                IWorldData data = CapabilityHelper.getWorldData(world);
                // The owner is assigned on the first tick that finds it null, before update runs,
                // so update is called only after an owner has been set from this serverWorld.
                if (data.getOwner() == null) {
                    data.setOwner(serverWorld);
                }
                data.update(serverWorld);

            }

        }
    }
}
