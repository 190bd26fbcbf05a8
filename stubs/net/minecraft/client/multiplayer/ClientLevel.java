// Stand-in for Minecraft's ClientLevel: the level that the client holds.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /**
     * Star brightness: 0 by day, rising to 0.5 by night.
     */
    public float m_104811_(float partialTicks) {
        float brightness = Mth.m_14036_(1.0F - (Mth.m_14089_(m_46942_(partialTicks) * 6.2831855F) * 2.0F + 0.25F), 0.0F, 1.0F);
        return brightness * brightness * 0.5F;
    }
}
