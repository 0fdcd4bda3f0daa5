/*
 * Food item that applies the SOOTHED effect and removes two vanilla effects when eaten. Its
 * tooltip states the length in minutes, taken from the same seconds-valued config.
 */
package net.garrabex.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModMobEffects;

public class HungerTabletsItem extends Item {

	public HungerTabletsItem() {
		super(new Item.Properties()
				.m_41487_(16)
				.m_41497_(Rarity.UNCOMMON)
				.m_41489_(new FoodProperties.Builder().m_38760_(0).m_38758_(0.0F).m_38765_().m_38767_()));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		// Rounds to whole minutes: 90 s shows 2 min and 20 s shows 0 min.
		int minutes = (int) Math.round(ConfigConfiguration.SOOTHEDLENGTH.get() / 60.0);
		tooltip.add(Component.m_237113_("\u00A77When eaten, applies \u00A7aSoothed \u00A77for \u00A7e" + minutes + " min\u00A77, clearing and blocking \u00A7cNausea \u00A77and \u00A7cHunger"));
	}

	@Override
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		if (!level.m_5776_()) {
			// Effects are applied only when m_5776_() is false, and 300 s gives 6000 ticks with a
			// floor of 1. super.m_5922_ runs in every case and its result is returned.
			int ticks = (int) Math.round(ConfigConfiguration.SOOTHEDLENGTH.get() * 20);
			entity.m_7292_(new MobEffectInstance(GarrabexModMobEffects.SOOTHED.get(), Math.max(1, ticks), 0, false, true));
			entity.m_21195_(MobEffects.f_19604_);
			entity.m_21195_(MobEffects.f_19612_);
		}
		return super.m_5922_(stack, level, entity);
	}

}
