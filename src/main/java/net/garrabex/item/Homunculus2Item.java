/*
 * Curio for players that clears listed effects for an XP price whenever any of them is active. It
 * then grants HOMUNCULUS_2 as a window during which it will not fire again. It reuses
 * HomunculusItem's matching and parsing with its own config list, and computes the player's XP
 * total itself so affordability is checked before anything happens.
 */
package net.garrabex.item;

import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.event.GarrabexModEvents;
import net.garrabex.init.GarrabexModMobEffects;

import top.theillusivec4.curios.api.SlotContext;

public class Homunculus2Item extends CurioBaseItem {

	public Homunculus2Item() {
		super(Rarity.UNCOMMON, SoundEvents.f_11678_, "\u00A77Clears negative effects in exchange for \u00A7bexperience");
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		if (!(wearer instanceof Player player))
			return;
		Level level = player.m_9236_();
		if (level.m_5776_())
			return;
		// Already pulsing: don't stack the ward.
		if (player.m_21023_(GarrabexModMobEffects.HOMUNCULUS_2.get()))
			return;
		List<MobEffect> listed = collectListedEffects(player);
		if (listed.isEmpty())
			return;
		// The cost is rounded from config. At zero or below (0.4 rounds to 0), the affordability
		// check is skipped and nothing is charged. The charge through m_6756_ comes last, after
		// the effects are already cleared.
		int xpCost = (int) Math.round(ConfigConfiguration.HOMUNCULUS2XP.get());
		if (xpCost > 0 && currentXp(player) < xpCost)
			return;
		if (level instanceof ServerLevel serverLevel)
			serverLevel.m_8767_(ParticleTypes.f_123784_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 100, 1, 1, 1, 0.75);
		level.m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.NEUTRAL, 0.6f, 0.5f);
		GarrabexModEvents.clearProtectedEffects(player, listed);
		int windowTicks = Math.max(1, (int) (ConfigConfiguration.HOMUNCULUS2DURATION.get() * 20));
		player.m_7292_(new MobEffectInstance(GarrabexModMobEffects.HOMUNCULUS_2.get(), windowTicks, 0, false, false, true));
		if (xpCost > 0)
			player.m_6756_(-xpCost);
	}

	/** Parsed effect ids from the config list, reparsed only when the list instance changes. */
	private static Set<net.minecraft.resources.ResourceLocation> cachedList = java.util.Collections.emptySet();

	public static List<MobEffect> collectListedEffects(LivingEntity entity) {
		return HomunculusItem.collectListedEffects(entity, effectBlacklist());
	}

	private static Set<net.minecraft.resources.ResourceLocation> effectBlacklist() {
		List<? extends String> src = ConfigConfiguration.HOMUNCULUS2EFFECTS.get();
		// The comparison is by reference. cachedSrc starts null, so the first non-null list read
		// is parsed, and later reads of the same instance return the cached set.
		if (src != cachedSrc) {
			cachedList = HomunculusItem.parseEffectIds(src);
			cachedSrc = src;
		}
		return cachedList;
	}

	private static List<? extends String> cachedSrc;

	/** Total XP points the player holds, from level and progress toward the next one. */
	private static int currentXp(Player player) {
		return xpForLevel(player.f_36078_) + Math.round(player.f_36080_ * player.m_36323_());
	}

	/** XP total required to reach a level. */
	private static int xpForLevel(int level) {
		// Piecewise totals: level 10 gives 100 + 60 = 160, level 20 gives 1000 - 810 + 360 = 550,
		// and level 32 gives 4608 - 5200 + 2220 = 1628. The int casts truncate toward zero.
		if (level <= 0)
			return 0;
		if (level <= 16)
			return level * level + 6 * level;
		if (level <= 31)
			return (int) (2.5 * level * level - 40.5 * level + 360);
		return (int) (4.5 * level * level - 162.5 * level + 2220);
	}

}
