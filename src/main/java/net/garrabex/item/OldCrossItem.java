/*
 * On ticks where the level's m_5776_ is false and GarrabexModData.globalPulse is true, finds
 * living entities in a box around the wearer's block and calls m_20254_(20) on each whose m_6336_
 * is MobType.f_21641_.
 */
package net.garrabex.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

public class OldCrossItem extends CurioBaseItem {
	public OldCrossItem() {
		super(Rarity.COMMON, null, "§7Sets undead mobs within §e{crossrange} §7blocks on fire");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		if (world.m_5776_())
			return;
		if (!GarrabexModData.globalPulse(world))
			return;
		// Only half of this range is passed to m_82400_; CROSSRANGE 10 gives 5.0.
		double r = ConfigConfiguration.CROSSRANGE.get();
		for (LivingEntity mob : world.m_45976_(LivingEntity.class,
				new AABB(entity.m_20183_()).m_82400_(r / 2)))
			if (mob.m_6336_() == MobType.f_21641_)
				mob.m_20254_(20);
	}
}
