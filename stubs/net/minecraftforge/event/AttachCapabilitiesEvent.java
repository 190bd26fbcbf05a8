// Stand-in for Forge's AttachCapabilitiesEvent: collects the providers for a new object.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        // A repeated key replaces here; Forge throws instead.
        capabilities.put(key, provider);
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return capabilities;
    }

    /**
     * Kept to run when the capabilities are dropped, which no level here does.
     */
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }
}
