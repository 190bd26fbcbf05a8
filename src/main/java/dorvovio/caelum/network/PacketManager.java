/*
 * Creates the mod's two network channels and sends messages on them to one dimension. setup has to
 * run before any send, because both channel fields stay null until then. Each channel carries one
 * message type under discriminator 0.
 */
package dorvovio.caelum.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import dorvovio.caelum.Caelum;

public class PacketManager {

	private static final String PROTOCOL_VERSION = "1";

	public static SimpleChannel worldDataSync;
	public static SimpleChannel spawnShootingStar;

	/**
	 * Each message has a channel of its own.
	 */
	public static void setup() {
		worldDataSync = channel("world_data_sync");
		worldDataSync.registerMessage(0, WorldDataSyncMessage.class, WorldDataSyncMessage::encode,
				WorldDataSyncMessage::decode, WorldDataSyncMessage.Handler::handle);

		spawnShootingStar = channel("spawn_shooting_star");
		spawnShootingStar.registerMessage(0, SpawnShootingStarMessage.class, SpawnShootingStarMessage::encode,
				SpawnShootingStarMessage::decode, SpawnShootingStarMessage.Handler::handle);
	}

	private static SimpleChannel channel(String name) {
		// The version supplier is what this side announces, and the two predicates check the
		// version from the other side; equals means only an exact "1" is accepted.
		return NetworkRegistry.newSimpleChannel(new ResourceLocation(Caelum.MODID, name), () -> PROTOCOL_VERSION,
				PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	}

	/**
	 * Sends to every player in the dimension that the supplier gives.
	 */
	public static <M> void sendToDimension(SimpleChannel channel, M message, Supplier<ResourceKey<Level>> dimension) {
		channel.send(PacketDistributor.DIMENSION.with(dimension), message);
	}
}
