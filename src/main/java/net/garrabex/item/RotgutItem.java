/*
 * This curio grants a configured strength level on each server pulse and performs delayed random
 * hotbar swaps for player holders. armSwap starts a per-entity countdown of the configured number
 * of seconds times 20 ticks. Each curio tick of a server player counts it down. When the countdown
 * ends, the entry is removed, the selected hotbar slot moves to a different random slot, and the
 * client is told.
 */
package net.garrabex.item;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

public class RotgutItem extends CurioBaseItem {

	/**
	 * Holds the pending swaps, keyed by entity, with the ticks remaining. Weak keys let an entry
	 * disappear once its entity is no longer referenced elsewhere.
	 */
	private static final Map<LivingEntity, Integer> swapCountdown = new WeakHashMap<>();

	public RotgutItem() {
		super(Rarity.COMMON, SoundEvents.f_11678_,
				new String[]{"§7Grants §cStrength {rotgutstrengthroman} §7at all times, but randomly swaps the holder's held item during combat"});
	}

	/**
	 * Arms a delayed random hotbar swap for the given entity, fired by onCurioTick
	 * once the configured interval has counted down. No-op if a swap is already
	 * pending for this entity.
	 */
	public static void armSwap(LivingEntity entity) {
		if (swapCountdown.containsKey(entity))
			return;
		// The interval is rounded and clamped to at least one second, so a config value of 0 or
		// 0.3 still gives a 20-tick delay.
		int secs = Math.max(1, (int) Math.round(ConfigConfiguration.ROTGUTSHIFTINTERVAL.get()));
		swapCountdown.put(entity, secs * 20);
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity livingEntity = slotContext.entity();
		if (livingEntity == null)
			return;
		Level world = livingEntity.m_9236_();
		if (world.m_5776_())
			return;
		int strength = (int) Math.round(ConfigConfiguration.ROTGUTSTRENGTH.get());
		if (strength >= 1 && GarrabexModData.globalPulse(world))
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 120, strength - 1, false, false, true));
		// The countdown and the swap only run for server players, because the swap writes the
		// selected slot and notifies the player's connection.
		if (!(livingEntity instanceof ServerPlayer player))
			return;
		Integer remaining = swapCountdown.get(player);
		if (remaining == null)
			return;
		// A stored 20 fires on the 20th tick it is seen. Values 20 down to 2 are decremented, and
		// 1 triggers the swap.
		if (remaining > 1) {
			swapCountdown.put(player, remaining - 1);
			return;
		}
		swapCountdown.remove(player);
		int oldSlot = player.m_150109_().f_35977_;
		// The new slot is picked from the 8 other hotbar slots. A roll of 0..7 is shifted up by
		// one once it reaches the current slot: with current slot 3, a roll of 3 gives 4 and a
		// roll of 2 stays 2.
		int newSlot = player.m_217043_().m_188503_(8);
		if (newSlot >= oldSlot)
			newSlot++;
		player.m_150109_().f_35977_ = newSlot;
		// Changing the slot on the server alone does not update the client, so the new selection
		// is sent whenever a connection exists.
		if (player.f_8906_ != null)
			player.f_8906_.m_9829_(new ClientboundSetCarriedItemPacket(newSlot));
	}
}
