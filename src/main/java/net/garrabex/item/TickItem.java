/*
 * On each server pulse while the tick is equipped, it gives the holder jump boost at the
 * configured level for 120 ticks.
 */
package net.garrabex.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

public class TickItem extends CurioBaseItem {

	public TickItem() {
		super(Rarity.COMMON, null, new String[]{"§7Makes the holder allergic to beef and pork, but grants §aJump Boost {tickjumproman}"});
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity livingEntity = slotContext.entity();
		if (livingEntity == null)
			return;
		Level world = livingEntity.m_9236_();
		if (world.m_5776_())
			return;
		if (!GarrabexModData.globalPulse(world))
			return;
		// A rounded config level N becomes amplifier N-1, and levels below 1 add nothing; for
		// example 1.6 rounds to 2 and gives amplifier 1. This effect is marked ambient with
		// visible particles, unlike the hidden particles used by the strength and hunger curios.
		int jump = (int) Math.round(ConfigConfiguration.TICKJUMP.get());
		if (jump >= 1)
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 120, jump - 1, true, true));
	}
}
