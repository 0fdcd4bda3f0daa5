/*
 * Runs each curio tick on the server only. When either the pulse tick or the wearer's staggered
 * repath tick fires, and neither of two other curios is worn, it goes through the villagers near
 * the wearer. Each one is sent walking to a point offset from the wearer, sleeping ones take
 * damage credited to a wearing player, and on pulse ticks a particle is spawned above each.
 */
package net.garrabex.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.network.GarrabexModData;
import net.garrabex.util.CuriosUtil;

import top.theillusivec4.curios.api.SlotContext;

public class VillagerMaskItem extends CurioBaseItem {
	public VillagerMaskItem() {
		super(Rarity.UNCOMMON, null, new String[]{"§7Villagers run from the holder, but drop §6extra loot"});
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (wearer == null) {
			return;
		}
		Level level = wearer.m_9236_();
		// Client-side levels stop here, so the pathing, damage and particles only happen on the
		// server.
		if (level.m_5776_()) {
			return;
		}

		// globalPulse fires once every 80 ticks of the level counter. repathTick fires once every
		// 10 ticks, shifted by the wearer's entity id.
		boolean particleTick = GarrabexModData.globalPulse(level);
		boolean repath = GarrabexModData.repathTick(wearer);
		if (!repath && !particleTick) {
			return;
		}

		// Skip while the Emerald Nose or the Universal Attractor is worn.
		if (CuriosUtil.isEquipped(wearer, GarrabexModItems.EMERALD_NOSE.get())
				|| CuriosUtil.isEquipped(wearer, GarrabexModItems.UNIVERSAL_ATTRACTOR.get())) {
			return;
		}

		// The search box is the wearer's block cell grown by 5 in every direction, so it reaches
		// about 5 blocks out on each axis.
		for (Villager villager : level.m_45976_(Villager.class, new AABB(wearer.m_20183_()).m_82400_(5))) {
			RandomSource random = villager.m_217043_();

			// Only a sleeping villager is hit, and only when the wearer is a Player, because the
			// damage source is built from that player.
			if (villager.m_5803_() && wearer instanceof Player player) {
				villager.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
			}
			if (repath) {
				// nextInt(3) gives 0 to 2, so each axis is offset by 6 to 8. For example, a wearer
				// at x=100 sends a villager to x 106, 107 or 108 at speed 1.25, always toward
				// +x/+z.
				villager.m_21573_().m_26519_(wearer.m_20185_() + (random.m_188503_(3) + 6), wearer.m_20186_(), wearer.m_20189_() + (random.m_188503_(3) + 6), 1.25);
			}
			if (particleTick && level instanceof ServerLevel sl) {
				sl.m_8767_(ParticleTypes.f_123792_, villager.m_20185_(), villager.m_20186_() + 1.0, villager.m_20189_(), 1, 0, 0, 0, 1.0);
			}
		}
	}
}
