/*
 * Curio that acts whenever the wearer has an effect whose registry id is in a config list. It
 * clears those effects, plays particles and a sound, grants the HOMUNCULUS effect for a configured
 * window, and then applies configured damage through m_6469_. While that effect is active the tick
 * returns early, so the damage is paid at most once per window. Its static helpers for matching
 * active effects against an id set and for parsing id strings are also used by Homunculus2Item.
 */
package net.garrabex.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.event.GarrabexModEvents;
import net.garrabex.init.GarrabexModMobEffects;

import top.theillusivec4.curios.api.SlotContext;

public class HomunculusItem extends CurioBaseItem {

	public HomunculusItem() {
		super(Rarity.UNCOMMON, SoundEvents.f_11678_, "\u00A77Clears negative effects in exchange for \u00A7c\u2764");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (wearer == null)
			return;
		Level level = wearer.m_9236_();
		if (level.m_5776_())
			return;
		// Already pulsing: don't stack the ward.
		if (wearer.m_21023_(GarrabexModMobEffects.HOMUNCULUS.get()))
			return;
		// Nothing listed to take: costs nothing.
		List<MobEffect> listed = collectListedEffects(wearer);
		if (listed.isEmpty())
			return;
		if (level instanceof ServerLevel serverLevel)
			serverLevel.m_8767_(ParticleTypes.f_123784_, wearer.m_20185_(), wearer.m_20186_(), wearer.m_20189_(), 100, 1, 1, 1, 0.75);
		level.m_5594_(null, wearer.m_20183_(), SoundEvents.f_215750_, SoundSource.NEUTRAL, 0.4f, 0.8f);
		// Clearing runs before the window effect is added, so exactly the effects collected this
		// tick are removed.
		GarrabexModEvents.clearProtectedEffects(wearer, listed);
		// Seconds become ticks with a floor of 1: 2.5 s gives 50 ticks, while 0.01 s truncates to
		// 0 and is raised to 1.
		int windowTicks = Math.max(1, (int) (ConfigConfiguration.HOMUNCULUSDURATION.get() * 20));
		wearer.m_7292_(new MobEffectInstance(GarrabexModMobEffects.HOMUNCULUS.get(), windowTicks, 0, false, false, true));
		wearer.m_6469_(wearer.m_269291_().m_269425_(), (float) ConfigConfiguration.HOMUNCULUSDAMAGE.get().doubleValue());
	}

	/** Active effects on the entity whose ids appear in the config list. */
	public static List<MobEffect> collectListedEffects(LivingEntity entity) {
		return collectListedEffects(entity, effectBlacklist());
	}

	/**
	 * An empty set returns before scanning. The list is allocated only on the first match, so a
	 * no-match scan returns the shared empty list, which callers must not modify. Effects without
	 * a registry key are skipped.
	 */
	public static List<MobEffect> collectListedEffects(LivingEntity entity, Set<net.minecraft.resources.ResourceLocation> blacklist) {
		if (blacklist.isEmpty())
			return java.util.Collections.emptyList();
		List<MobEffect> listed = null;
		for (MobEffectInstance instance : entity.m_21220_()) {
			net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_());
			if (key != null && blacklist.contains(key)) {
				if (listed == null)
					listed = new java.util.ArrayList<>();
				listed.add(instance.m_19544_());
			}
		}
		return listed == null ? java.util.Collections.emptyList() : listed;
	}

	public static Set<net.minecraft.resources.ResourceLocation> parseEffectIds(List<? extends String> src) {
		Set<net.minecraft.resources.ResourceLocation> set = new HashSet<>();
		for (Object id : src) {
			// Each element goes through String.valueOf, ids for which m_135820_ returns null are
			// dropped, and duplicates collapse in the set.
			net.minecraft.resources.ResourceLocation rl = net.minecraft.resources.ResourceLocation.m_135820_(String.valueOf(id));
			if (rl != null)
				set.add(rl);
		}
		return set;
	}

	/** Parsed config list, reparsed only when the list instance changes. */
	private static Set<net.minecraft.resources.ResourceLocation> cachedList = java.util.Collections.emptySet();
	private static List<? extends String> cachedSrc;

	private static Set<net.minecraft.resources.ResourceLocation> effectBlacklist() {
		List<? extends String> src = ConfigConfiguration.HOMUNCULUSEFFECTS.get();
		if (src != cachedSrc) {
			cachedList = parseEffectIds(src);
			cachedSrc = src;
		}
		return cachedList;
	}

}
