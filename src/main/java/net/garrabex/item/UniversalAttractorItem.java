/*
 * On the holder's repath ticks on the server, this curio collects every mob in a box around the
 * holder and sends each one walking toward it, at a speed chosen by the mob's state and kind.
 */
package net.garrabex.item;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

public class UniversalAttractorItem extends CurioBaseItem {

	public UniversalAttractorItem() {
		super(Rarity.UNCOMMON, SoundEvents.f_11675_, new String[]{"§7Attracts most mobs within §e{attractrange} §7blocks to the holder"});
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity livingEntity = slotContext.entity();
		if (livingEntity == null)
			return;
		Level level = livingEntity.m_9236_();
		if (level.m_5776_())
			return;
		if (!GarrabexModData.repathTick(livingEntity))
			return;
		double radius = ConfigConfiguration.ATTRACTRANGE.get();
		// The box is inflated by half the configured range. A range of 16 reaches 8 blocks past
		// the holder's block cell on each side.
		List<Mob> mobs = level.m_45976_(Mob.class, new AABB(livingEntity.m_20183_()).m_82400_(radius / 2));
		for (Mob mob : mobs) {
			// A mob that passes this first check is left out of this tick's pull.
			if (mob.m_5803_())
				continue;
			// A mob that passes this second check paths at 1.0 and skips the villager test.
			// Villagers path at 0.8 and all remaining mobs at 1.5.
			if (mob.m_5912_()) {
				mob.m_21573_().m_26519_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), 1.0D);
				continue;
			}
			if (mob instanceof Villager)
				mob.m_21573_().m_26519_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), 0.8D);
			else
				mob.m_21573_().m_26519_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), 1.5D);
		}
	}
}
