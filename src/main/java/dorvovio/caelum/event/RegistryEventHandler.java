/*
 * Registers IWorldData as a capability type when Forge fires RegisterCapabilitiesEvent on the mod
 * event bus. The handler is static because the annotation subscribes the class itself.
 */
package dorvovio.caelum.event;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorvovio.caelum.capability.IWorldData;

@Mod.EventBusSubscriber(modid = "caelum", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RegistryEventHandler {

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IWorldData.class);
    }
}
