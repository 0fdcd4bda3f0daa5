/*
 * Food item with no curio behaviour: the tooltip and the eat handler both derive a level from
 * LOVEREGENLEVEL, and eating applies f_19605_ for 200 ticks when m_5776_ is false before super
 * runs and its stack is returned.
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
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;

public class PieceOfLoveItem extends Item {
	public PieceOfLoveItem() {
		super(new Item.Properties().m_41487_(8).m_41489_(new FoodProperties.Builder().m_38760_(0).m_38758_(0.0F).m_38765_().m_38767_()));
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(itemstack, level, tooltip, flag);
		// The config Double is unboxed, truncated and raised to at least 1: 2.9 shows II, 0 shows
		// I.
		int regenLevel = Math.max(1, (int) (double) ConfigConfiguration.LOVEREGENLEVEL.get());
		tooltip.add(Component.m_237113_("§7When eaten, grants §cRegeneration " + CurioBaseItem.roman(regenLevel) + " §7for 10 seconds"));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The amplifier is the truncated value minus 1, floored at 0, matching the tooltip: 0 and
		// 1 give amplifier 0, 2.9 gives 1.
		if (!world.m_5776_())
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, Math.max(0, (int) (double) ConfigConfiguration.LOVEREGENLEVEL.get() - 1), false, true));
		return super.m_5922_(itemstack, world, entity);
	}
}
