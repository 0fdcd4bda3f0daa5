/*
 * Carries a single int, written and read in the same order. On the client, on the main thread, it
 * picks one of four heart items by 25-wide thresholds and plays the game renderer's item
 * activation animation with it.
 */
package net.garrabex.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.garrabex.init.GarrabexModItems;

/**
 * Server→client: shows a heart item activation on the client, its tier chosen by the sent value.
 */
public class LovePopMessage {
	/** Selects which heart item tier is shown. */
	public final int damage;

	public LovePopMessage(int damage) {
		this.damage = damage;
	}

	public LovePopMessage(FriendlyByteBuf buffer) {
		this.damage = buffer.readInt();
	}

	public static void buffer(LovePopMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.damage);
	}

	/**
	 * The client-only display runs through DistExecutor, so a dedicated server never loads the
	 * Minecraft class.
	 */
	public static void handler(LovePopMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			if (!context.getDirection().getReceptionSide().isServer())
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientLovePop.show(message.damage));
		});
		context.setPacketHandled(true);
	}

	private static class ClientLovePop {
		static void show(int damage) {
			Item item;
			// For example, 10 picks UNCONDITIONAL_LOVE, 30 picks HEART_PROP_3, 60 picks
			// HEART_PROP_2, and 75 or more picks HEART_PROP. Negative values fall into the first
			// branch.
			if (damage < 25) {
				item = GarrabexModItems.UNCONDITIONAL_LOVE.get();
			} else if (damage < 50) {
				item = GarrabexModItems.HEART_PROP_3.get();
			} else if (damage < 75) {
				item = GarrabexModItems.HEART_PROP_2.get();
			} else {
				item = GarrabexModItems.HEART_PROP.get();
			}
			Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack(item));
		}
	}
}
