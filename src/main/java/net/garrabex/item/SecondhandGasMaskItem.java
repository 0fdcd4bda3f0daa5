/*
 * On every server tick while the mask is equipped, it strips the two effects named in its tooltip
 * from the holder as soon as either appears.
 */
package net.garrabex.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class SecondhandGasMaskItem extends CurioBaseItem {

	public SecondhandGasMaskItem() {
		super(Rarity.COMMON, SoundEvents.f_11678_, new String[]{"§7Grants immunity to §8Slowness §7and §2Nausea"});
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity livingEntity = slotContext.entity();
		if (livingEntity == null)
			return;
		Level world = livingEntity.m_9236_();
		if (world.m_5776_())
			return;
		// This runs every tick rather than on the shared pulse, so neither effect lasts more than
		// a tick. Each removal only happens when the effect is present.
		if (livingEntity.m_21023_(MobEffects.f_19604_))
			livingEntity.m_21195_(MobEffects.f_19604_);
		if (livingEntity.m_21023_(MobEffects.f_19597_))
			livingEntity.m_21195_(MobEffects.f_19597_);
	}
}
