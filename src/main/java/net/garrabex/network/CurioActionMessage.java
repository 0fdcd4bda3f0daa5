package net.garrabex.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.garrabex.event.GarrabexModEvents;

/**
 * Client→server: an empty-handed right click with a curio action worn. It carries no data; the
 * server decides what the click does for the sending player.
 */
public class CurioActionMessage {
	public CurioActionMessage() {
	}

	public CurioActionMessage(FriendlyByteBuf buffer) {
	}

	public static void buffer(CurioActionMessage message, FriendlyByteBuf buffer) {
	}

	public static void handler(CurioActionMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			if (player != null)
				GarrabexModEvents.handleCurioRightClick(player);
		});
		context.setPacketHandled(true);
	}
}
