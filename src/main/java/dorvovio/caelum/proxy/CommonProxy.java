/*
 * Default proxy: getWorld returns null, and a shooting star is spawned by sending all six values
 * in a SpawnShootingStarMessage through PacketManager.sendToDimension, with the dimension taken
 * from worldData's owner via m_46472_.
 */
package dorvovio.caelum.proxy;

import net.minecraft.world.level.Level;

import dorvovio.caelum.capability.WorldData;
import dorvovio.caelum.network.PacketManager;
import dorvovio.caelum.network.SpawnShootingStarMessage;

public class CommonProxy {

	public Level getWorld() {
		return null;
	}

	public void spawnShootingStar(WorldData worldData, double x, double y, double z, double motionX, double motionY,
			double lifespan) {
		PacketManager.sendToDimension(PacketManager.spawnShootingStar,
				new SpawnShootingStarMessage(x, y, z, motionX, motionY, lifespan),
				() -> worldData.getOwner().m_46472_());
	}
}
