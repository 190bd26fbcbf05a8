package dorvovio.caelum.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import dorvovio.caelum.Caelum;
import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;

/**
 * Sent to clients to start one shooting star at a sky position, with its motion and lifespan.
 */
public class SpawnShootingStarMessage {

	double x;
	double y;
	double z;
	double motionX;
	double motionY;
	/**
	 * No z motion is sent; the star moves only in x and y.
	 */
	double lifespan;

	public SpawnShootingStarMessage(double x, double y, double z, double motionX, double motionY, double lifespan) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.motionX = motionX;
		this.motionY = motionY;
		this.lifespan = lifespan;
	}

	/**
	 * The wire format is the six values in order; decode must read exactly what encode writes.
	 */
	public static void encode(SpawnShootingStarMessage msg, FriendlyByteBuf buf) {
		buf.writeDouble(msg.x);
		buf.writeDouble(msg.y);
		buf.writeDouble(msg.z);
		buf.writeDouble(msg.motionX);
		buf.writeDouble(msg.motionY);
		buf.writeDouble(msg.lifespan);
	}

	public static SpawnShootingStarMessage decode(FriendlyByteBuf buf) {
		// Java evaluates these reads left to right, which is the order encode wrote and the
		// constructor takes.
		return new SpawnShootingStarMessage(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
				buf.readDouble(), buf.readDouble());
	}

	public static class Handler {
		public static void handle(SpawnShootingStarMessage msg, Supplier<NetworkEvent.Context> ctx) {
			// enqueueWork moves the spawn off the network thread onto the client's main thread.
			ctx.get().enqueueWork(() -> {
				// The client's world data has no owner, so it hands the star to the client proxy.
				IWorldData data = CapabilityHelper.getWorldData(Caelum.proxy.getWorld());
				data.spawnShootingStar(msg.x, msg.y, msg.z, msg.motionX, msg.motionY, msg.lifespan);
			});

			// Marked handled at once, before the queued work has run.
			ctx.get().setPacketHandled(true);
		}
	}
}
