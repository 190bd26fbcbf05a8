// Stand-in for Minecraft's Level: day time, sun, random, game rules, dimension, and the capabilities attached to it.
package net.minecraft.world.level;

import java.util.Map;
import java.util.Random;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Level {
    public final Random f_46441_ = new Random();

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        AttachCapabilitiesEvent<Level> event = new AttachCapabilitiesEvent<>();
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    /**
     * The sun's turn through the day: 0 at noon (day time 6000), 0.5 at midnight (18000).
     */
    public float m_46942_(float partialTicks) {
        // Minecraft eases this turn with a cosine term, so the two agree only at noon and
        // midnight: day time 12000 gives 0.25 here but about 0.215 there.
        double turn = dayTime / 24000.0 - 0.25;
        return (float) (turn - Math.floor(turn));
    }

    public float m_46490_(float partialTicks) {
        return m_46942_(partialTicks) * (float) (Math.PI * 2.0);
    }

    /**
     * Day while the sun is above the horizon.
     */
    public boolean m_46461_() {
        // Minecraft decides this from its sky darkness being below 4 rather than from the sun's
        // angle.
        return Math.cos(m_46490_(0.0F)) > 0.0;
    }

    public boolean m_46462_() {
        return !m_46461_();
    }

    /**
     * There is no weather here, so never any rain.
     */
    public float m_46722_(float partialTicks) {
        return 0.0F;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) {
                return found;
            }
        }
        return LazyOptional.empty();
    }

    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable) {
                tag.m_128365_(key.toString(), serializable.serializeNBT());
            }
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tag) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> && tag.m_128425_(key.toString(), 10)) {
                ((ICapabilitySerializable<CompoundTag>) provider).deserializeNBT(tag.m_128469_(key.toString()));
            }
        });
    }
}
