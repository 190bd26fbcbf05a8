/*
 * Looks up a level's world data capability, returning null for a null level or one without it.
 */
package dorvovio.caelum.capability;

import net.minecraft.world.level.Level;

public class CapabilityHelper {
    public static IWorldData getWorldData(Level world) {
        if (world == null) return null;
        else
            return world.getCapability(WorldDataProvider.WORLD_DATA_CAPABILITY, null).orElse(null);
    }
}
