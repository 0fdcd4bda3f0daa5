/*
 * On server ticks when the shared pulse or this holder's repath tick fires, this curio scans
 * living entities near the holder and turns pigs and the three piglin kinds against it. On a
 * repath tick each of these mobs is sent walking toward the holder: pigs move at speed 1.5 and
 * piglins at 1.7. On a pulse, pigs within 1.8 blocks hurt the holder and piglins get the holder as
 * their target. A single particle is spawned above each affected mob.
 */
package net.garrabex.item;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

public class PorkEffigyItem extends CurioBaseItem {

	public PorkEffigyItem() {
		super(Rarity.COMMON, null, new String[]{"§7All types of pigs become aggressive towards the holder, but drop §6extra loot"});
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity livingEntity = slotContext.entity();
		if (livingEntity == null)
			return;
		Level world = livingEntity.m_9236_();
		if (world.m_5776_())
			return;
		// Both gates are read once up front. A tick that is both a pulse and a repath tick does
		// the pathing and the pulse work in the same pass.
		boolean pulse = GarrabexModData.globalPulse(world);
		boolean repathTick = GarrabexModData.repathTick(livingEntity);
		if (!pulse && !repathTick)
			return;
		// The search box is the holder's one-block cell grown by 5 in every direction, so it
		// reaches about 5 blocks past the holder each way.
		List<LivingEntity> pigs = world.m_45976_(LivingEntity.class, new AABB(livingEntity.m_20183_()).m_82400_(5));
		for (LivingEntity pig : pigs) {
			if (pig instanceof Pig) {
				if (repathTick)
					((Mob) pig).m_21573_().m_26519_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), 1.5);
				if (pulse) {
					// Contact damage is only checked on pulse ticks. A pig standing next to the
					// holder deals 5 damage once per pulse, attributed to that pig as a mob
					// attack, not once every tick.
					if (pig.m_20270_(livingEntity) <= 1.8)
						livingEntity.m_6469_(world.m_269111_().m_269333_(pig), 5f);
					if (world instanceof ServerLevel level)
						level.m_8767_(ParticleTypes.f_123792_, pig.m_20185_(), pig.m_20186_() + 1.0, pig.m_20189_(), 1, 0, 0, 0, 1);
				}
			} else if (pig instanceof Piglin || pig instanceof PiglinBrute || pig instanceof ZombifiedPiglin) {
				// Piglins deal no direct damage here; setting the target hands the attack over to
				// their own combat AI.
				Mob mob = (Mob) pig;
				if (repathTick)
					mob.m_21573_().m_26519_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), 1.7);
				if (pulse) {
					mob.m_6710_(livingEntity);
					if (world instanceof ServerLevel level)
						level.m_8767_(ParticleTypes.f_123792_, mob.m_20185_(), mob.m_20186_() + 2.0, mob.m_20189_(), 1, 0, 0, 0, 1);
				}
			}
		}
	}
}
