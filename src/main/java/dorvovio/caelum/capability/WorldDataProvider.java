/*
 * Wraps a single WorldData for Forge's capability system. The capability handle is resolved once
 * from a CapabilityToken. serializeNBT and deserializeNBT act on the same object that lazyInstance
 * hands out, so what is saved and loaded is exactly the live data.
 */
package dorvovio.caelum.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Holds one level's WorldData, hands it out for WORLD_DATA_CAPABILITY only, and saves it with the
 * level.
 */
public class WorldDataProvider implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<IWorldData> WORLD_DATA_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    private final IWorldData worldData = new WorldData();
    public final LazyOptional<IWorldData> lazyInstance = LazyOptional.of(() -> worldData);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // side is ignored, so every direction and null get the same instance; any other capability
        // gets an empty optional.
        return WORLD_DATA_CAPABILITY.orEmpty(cap, lazyInstance);
    }

    @Override
    public CompoundTag serializeNBT() {
        return worldData.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        worldData.deserializeNBT(nbt);
    }
}
