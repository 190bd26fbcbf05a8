/*
 * Carries a CompoundTag snapshot of IWorldData to the receiving side, where the handler loads it
 * into the world data of the level that the proxy returns. encode and decode must stay
 * symmetrical: one writes the tag with m_130079_, the other reads it back with m_130260_.
 */
package dorvovio.caelum.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

import dorvovio.caelum.Caelum;
import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;

public class WorldDataSyncMessage {

	CompoundTag data;

	public WorldDataSyncMessage() {

	}

	public WorldDataSyncMessage(CompoundTag data) {
		this.data = data;
	}

	public WorldDataSyncMessage(IWorldData data) {
		this.data = data.serializeNBT();
	}

	public static void encode(WorldDataSyncMessage msg, FriendlyByteBuf buf) {
		buf.m_130079_(msg.data);
	}

	public static WorldDataSyncMessage decode(FriendlyByteBuf buf) {
		return new WorldDataSyncMessage(buf.m_130260_());
	}

	public static class Handler {
		public static void handle(WorldDataSyncMessage msg, Supplier<NetworkEvent.Context> ctx) {
			// Deserializing is queued onto the main thread, while setPacketHandled runs at once.
			ctx.get().enqueueWork(() -> {

				Level level = Caelum.proxy.getWorld();

				IWorldData data = CapabilityHelper.getWorldData(level);
				data.deserializeNBT(msg.data);
			});

			ctx.get().setPacketHandled(true);
		}
	}
}
