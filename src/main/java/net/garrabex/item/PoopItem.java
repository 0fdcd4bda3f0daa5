/*
 * On ticks where m_5776_ is false and GarrabexModData.globalPulse is true, gives the wearer
 * f_19604_ for 200 ticks at amplifier 0, visible and not ambient.
 */
package net.garrabex.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

public class PoopItem extends CurioBaseItem {
	public PoopItem() {
		super(Rarity.COMMON, null, "§7Applies §2Nausea §7to the holder");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		// A null entity or a level whose m_5776_ is true ends the tick before the pulse check.
		if (entity == null || entity.m_9236_().m_5776_())
			return;
		if (!GarrabexModData.globalPulse(entity.m_9236_()))
			return;
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0, false, true));
	}
}
