/*
 * Turns a worn curio into a conditional cloak. When m_6144_() is true and few enough Mob instances
 * are close, each onCurioTick gives the wearer a short f_19609_ pulse, stamps the game time in a
 * static map shared by every stack, and strips nearby mobs' aggro toward the wearer. Other code
 * can check the stamp through isCloaked. When the conditions fail, the stamp and any short pulse
 * are dropped at once.
 */
package net.garrabex.item;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.garrabex.configuration.ConfigConfiguration;

import top.theillusivec4.curios.api.SlotContext;

public class FiberglassCloakItem extends CurioBaseItem {

	/** Length of each invisibility pulse. */
	private static final int CLOAK_INVIS_TICKS = 20;

	/** Last game time each cloaked living entity pulsed invisibility. */
	private static final Map<LivingEntity, Long> cloakedAt = new WeakHashMap<>();

	/**
	 * True only when the stamp is at most one game time old: stamped at 100, a query at 100 or 101
	 * is true and one at 102 is false, so cloaking lasts only while ticks keep refreshing the
	 * stamp. The WeakHashMap drops an entry once its entity is no longer strongly referenced
	 * elsewhere.
	 */
	public static boolean isCloaked(LivingEntity entity, long gameTime) {
		Long t = cloakedAt.get(entity);
		return t != null && gameTime - t <= 1;
	}

	public FiberglassCloakItem() {
		super(Rarity.UNCOMMON, SoundEvents.f_11678_, "§7All incoming damage is multiplied by §c{fiberglassdamage}x§7. While sneaking, the holder cannot attack, but is §binvisible to mobs §7as long as §e{fiberglassmobs} §7or fewer are nearby");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (wearer == null)
			return;
		Level level = wearer.m_9236_();
		if (level.m_5776_())
			return;

		boolean eligible = false;
		if (wearer.m_6144_()) {
			double maxMobs = ConfigConfiguration.FIBERGLASSMAXMOBS.get();
			// Mobs are counted in a box around m_20183_() grown by 4 and compared with the config
			// value as a double: with a limit of 3, three mobs still qualify and a fourth breaks
			// it, and a Player then sees "(⭘)".
			long nearby = level.m_45976_(Mob.class, new AABB(wearer.m_20183_()).m_82400_(4)).size();
			eligible = nearby <= maxMobs;
			if (!eligible && wearer instanceof Player player)
				player.m_5661_(Component.m_237113_("(⭘)"), true);
		}
		if (!eligible) {
			// Dropping the stamp makes isCloaked false immediately instead of after its one-tick
			// grace.
			cloakedAt.remove(wearer);
			// Only remove invisibility short enough to be this cloak's pulse; longer effects stay.
			MobEffectInstance inv = wearer.m_21124_(MobEffects.f_19609_);
			if (inv != null && inv.m_19557_() <= CLOAK_INVIS_TICKS)
				wearer.m_21195_(MobEffects.f_19609_);
			return;
		}

		cloakedAt.put(wearer, level.m_46467_());
		wearer.m_7292_(new MobEffectInstance(MobEffects.f_19609_, CLOAK_INVIS_TICKS, 0, true, true));
		// Aggro is cleared over a box grown by 12, wider than the counting box, so mobs just
		// outside the count still lose the wearer.
		for (Mob mob : level.m_45976_(Mob.class, new AABB(wearer.m_20183_()).m_82400_(12))) {
			clearAggroToward(mob, wearer);
		}
		if (wearer instanceof Player player)
			player.m_5661_(Component.m_237113_("(-)"), true);
	}

	/** Drops any aggro this mob holds toward the wearer, in both the target fields and the Brain memories. */
	public static void clearAggroToward(Mob mob, LivingEntity wearer) {
		if (mob.m_5448_() == wearer)
			mob.m_6710_(null);
		if (mob.m_21188_() == wearer)
			mob.m_6703_(null);
		if (mob instanceof NeutralMob neutral && wearer.m_20148_().equals(neutral.m_6120_()))
			neutral.m_21662_();
		// Each memory is checked with m_21874_ before it is read. It is erased only when it points
		// at the wearer: by reference, by UUID for f_26334_, or through m_7639_() for f_26381_.
		// Memories about other entities stay.
		Brain<?> brain = mob.m_6274_();
		if (brain.m_21874_(MemoryModuleType.f_26372_)
				&& brain.m_21952_(MemoryModuleType.f_26372_).orElse(null) == wearer)
			brain.m_21936_(MemoryModuleType.f_26372_);
		if (brain.m_21874_(MemoryModuleType.f_26382_)
				&& brain.m_21952_(MemoryModuleType.f_26382_).orElse(null) == wearer)
			brain.m_21936_(MemoryModuleType.f_26382_);
		if (brain.m_21874_(MemoryModuleType.f_26334_)
				&& brain.m_21952_(MemoryModuleType.f_26334_).map(wearer.m_20148_()::equals).orElse(false))
			brain.m_21936_(MemoryModuleType.f_26334_);
		if (brain.m_21874_(MemoryModuleType.f_26381_)
				&& brain.m_21952_(MemoryModuleType.f_26381_).map(src -> src.m_7639_() == wearer).orElse(false))
			brain.m_21936_(MemoryModuleType.f_26381_);
		if (brain.m_21874_(MemoryModuleType.f_148194_)
				&& brain.m_21952_(MemoryModuleType.f_148194_).orElse(null) == wearer)
			brain.m_21936_(MemoryModuleType.f_148194_);
	}
}
