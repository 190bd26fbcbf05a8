/*
 * Client override of the proxy, which reads its world from Minecraft.m_91087_() and adds shooting
 * stars directly to the WorldData list.
 */
package dorvovio.caelum.proxy;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

import dorvovio.caelum.capability.ShootingStar;
import dorvovio.caelum.capability.WorldData;

public class ClientProxy extends CommonProxy {

	@Override
	public Level getWorld() {
		return Minecraft.m_91087_().f_91073_;
	}

	@Override
	public void spawnShootingStar(WorldData worldData, double x, double y, double z, double motionX, double motionY,
			double lifespan) {
		// z is not passed to ShootingStar.
		worldData.shootingStars.add(new ShootingStar(x, y, motionX, motionY, lifespan));
	}

}
