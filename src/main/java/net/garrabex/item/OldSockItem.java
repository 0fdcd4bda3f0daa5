/*
 * On ticks where the level's m_5776_ is false and GarrabexModData.globalPulse is true, gives each
 * living entity in a box around the wearer's block the same two 120-tick effects; the wearer is
 * hit too, since its own block lies inside the box.
 */
package net.garrabex.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.network.GarrabexModData;
import net.garrabex.util.CuriosUtil;

import top.theillusivec4.curios.api.SlotContext;

public class OldSockItem extends CurioBaseItem {
	public OldSockItem() {
		super(Rarity.COMMON, null, "§7All entities within §e{sockrange} §7blocks, including the holder, receive §8Slowness §7and §2Nausea");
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
		// As in OldCrossItem, half of SOCKRANGE is passed to m_82400_: SOCKRANGE 8 gives 4.0.
		double r = ConfigConfiguration.SOCKRANGE.get();
		for (LivingEntity target : world.m_45976_(LivingEntity.class,
				new AABB(entity.m_20183_()).m_82400_(r / 2))) {
			// Players wearing the Secondhand Gas Mask are immune.
			if (target instanceof Player player
					&& CuriosUtil.isEquipped(player, GarrabexModItems.SECONDHAND_GAS_MASK.get()))
				continue;
			// Both effects use amplifier 0, are not ambient and stay visible; f_19604_ is also the
			// effect PoopItem applies.
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 0, false, true));
			target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0, false, true));
		}
	}
}
