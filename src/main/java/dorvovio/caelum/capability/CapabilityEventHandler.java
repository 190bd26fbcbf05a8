/*
 * Attaches a new world data provider to every level under the caelum:world_data key, so each level
 * gets its own state.
 */
package dorvovio.caelum.capability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dorvovio.caelum.Caelum;

public class CapabilityEventHandler {

    public static final ResourceLocation WORLD_DATA_KEY = new ResourceLocation(Caelum.MODID, "world_data");

    @SubscribeEvent
    public void onAttachCapabilitiesWorld(AttachCapabilitiesEvent<Level> event) {
        WorldDataProvider provider = new WorldDataProvider();
        event.addCapability(WORLD_DATA_KEY, provider);
        // Invalidates the provider's lazy instance when the level's capabilities are invalidated,
        // so stale references stop resolving.
        event.addListener(() -> provider.lazyInstance.invalidate());
    }
}
