/*
 * Turns empty-hand right-clicks on the client into a CurioActionMessage sent to the server. Both
 * handlers pass through one throttle. Nothing is sent unless the discipline rod or the mimic ring
 * is equipped.
 */
package net.garrabex.client;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garrabex.GarrabexMod;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.network.CurioActionMessage;
import net.garrabex.util.CuriosUtil;

@Mod.EventBusSubscriber(modid = "garrabex", value = Dist.CLIENT)
public class GarrabexClientForgeEvents {
	@SubscribeEvent
	public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
		GarrabexClientForgeEvents.trySend(event.getEntity());
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// This event fires once for each hand, so filtering to the main hand keeps one block click
		// from being counted twice.
		if (event.getHand() == InteractionHand.MAIN_HAND)
			GarrabexClientForgeEvents.trySend(event.getEntity());
	}

	/**
	 * Shared by both handlers. Starting at 0 lets the first eligible click through at once. It
	 * only advances when a message is sent, so clicks without the rod or ring never use up the 250
	 * ms window.
	 */
	private static long lastSentMs = 0;

	// Sends a curio action to the server on an empty-handed right click, throttled to one per 250 ms
	private static void trySend(Player player) {
		if (!player.m_21205_().m_41619_())
			return;
		long now = System.currentTimeMillis();
		if (now - lastSentMs < 250)
			return;
		boolean hasRod = CuriosUtil.isEquipped(player, GarrabexModItems.DISCIPLINE_ROD.get());
		boolean hasRing = CuriosUtil.isEquipped(player, GarrabexModItems.MIMIC_RING.get());
		// The message carries no fields, so which equipped item acts is not decided here.
		if (hasRod || hasRing) {
			lastSentMs = now;
			GarrabexMod.PACKET_HANDLER.sendToServer(new CurioActionMessage());
		}
	}
}
