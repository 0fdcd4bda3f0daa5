/*
 * Pulls villagers toward the wearer, server side only. Each tick asks GarrabexModData for two
 * flags: a repath tick for this wearer and a level-wide pulse. Villagers in a box around the
 * wearer are handled only when a flag is set. On repath ticks their navigation targets the wearer
 * at speed 0.8. On pulse ticks they look at the wearer and show one particle two blocks above
 * their head.
 */
package net.garrabex.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Emerald Nose: "Attracts villagers within X blocks to the holder" — awake villagers near the
 * wearer are re-pathed toward them and look at them, with particles above their heads.
 */
public class EmeraldNoseItem extends CurioBaseItem {

	public EmeraldNoseItem() {
		super(Rarity.COMMON, SoundEvents.f_11673_,
				"\u00a77Attracts villagers within \u00a7e{noserange} \u00a77blocks to the holder");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (wearer == null) return;
		Level level = wearer.m_9236_();
		if (level.m_5776_()) return;
		boolean particleTick = GarrabexModData.globalPulse(level);
		boolean repath = GarrabexModData.repathTick(wearer);
		// Skips the entity query on ticks where neither action would run.
		if (!repath && !particleTick) return;
		double range = ConfigConfiguration.NOSERANGE.get();
		// The box is inflated by half the range on each side, so a range of 10 gives about 10
		// blocks across.
		for (Villager villager : level.m_45976_(Villager.class, new AABB(wearer.m_20183_()).m_82400_(range / 2.0))) {
			// Villagers for which m_5803_ is true are left alone.
			if (villager.m_5803_()) continue;
			if (repath) villager.m_21573_().m_26519_(wearer.m_20185_(), wearer.m_20186_(), wearer.m_20189_(), 0.8);
			if (particleTick) {
				villager.m_21563_().m_148051_(wearer);
				if (level instanceof ServerLevel sl)
					sl.m_8767_(ParticleTypes.f_123750_, villager.m_20185_(), villager.m_20186_() + 2, villager.m_20189_(), 1, 0, 0, 0, 1);
			}
		}
	}

}
