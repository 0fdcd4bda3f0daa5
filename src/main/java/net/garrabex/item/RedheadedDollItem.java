/*
 * On each server pulse while the doll is equipped, it reads three configured levels and refreshes
 * hunger, speed and strength on the holder for 120 ticks at those levels.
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

public class RedheadedDollItem extends CurioBaseItem {

	public RedheadedDollItem() {
		super(Rarity.UNCOMMON, null,
				new String[]{"§7Inflicts permanent §cHunger {redheadedhungerroman}§7, but grants §eSpeed {redheadedspeedroman} §7and §cStrength {redheadedstrengthroman} §7in exchange"});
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
		// Config values are doubles rounded to whole levels. A level of N becomes amplifier N-1,
		// so 2.4 rounds to 2 and gives amplifier 1, shown as level II. Levels of 0 or less skip
		// that effect entirely.
		int hunger = (int) Math.round(ConfigConfiguration.REDHEADEDHUNGER.get());
		int speed = (int) Math.round(ConfigConfiguration.REDHEADEDSPEED.get());
		int strength = (int) Math.round(ConfigConfiguration.REDHEADEDSTRENGTH.get());
		if (hunger >= 1)
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 120, hunger - 1, false, false, true));
		if (speed >= 1)
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 120, speed - 1, false, false, true));
		if (strength >= 1)
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 120, strength - 1, false, false, true));
	}
}
