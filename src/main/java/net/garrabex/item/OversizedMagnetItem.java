package net.garrabex.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

public class OversizedMagnetItem extends CurioBaseItem {
	// Upper bound for the ore scan radius.
	private static final int MAX_SCAN = 16;
	// The pull is acceleration along the toward-ore direction, capped against the speed already toward it
	// so it settles at a terminal approach speed instead of snapping to a target velocity.
	private static final double PULL_ACCEL = 0.025;
	private static final double PULL_MAX_SPEED = 0.06;

	// Ore blocks are resolved once and cached, so the per-scan check is a hash lookup rather than a
	// registry string lookup per block.
	private static List<? extends String> cachedOreIds;
	private static Set<Block> cachedOres = Collections.emptySet();

	// Last ore found per wearer, reused between rescans.
	private static final Map<LivingEntity, BlockPos> lastTarget = new WeakHashMap<>();

	public OversizedMagnetItem() {
		super(Rarity.COMMON, SoundEvents.f_11677_,
		      "§7Pulls the holder toward nearby §eores §7within §e{magnetrange} §7blocks, but the holder is §c{magnetslow}% §7slower");
	}

	/**
	 * MULTIPLY_TOTAL with -slow / 100 scales final speed, e.g. slow 20 gives ×0.8 and slow 100
	 * gives ×0.
	 */
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
		// A disabled item adds no modifiers at all.
		if (isDisabled())
			return modifiers;
		double slow = ConfigConfiguration.MAGNETSLOW.get();
		if (slow != 0)
			modifiers.put(Attributes.f_22279_, new AttributeModifier(uuid, "Oversized Magnet slowness", -slow / 100,
					AttributeModifier.Operation.MULTIPLY_TOTAL));
		return modifiers;
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		if (world.m_5776_())
			return;

		// Rescan only on repath ticks, replaying the cached block in between.
		BlockPos ore;
		if (GarrabexModData.repathTick(entity)) {
			// Clamped to [1, MAX_SCAN], e.g. config 40 becomes 16. At 16 a rescan reads 33³ =
			// 35,937 blocks.
			double range = Math.min(MAX_SCAN, Math.max(1, ConfigConfiguration.MAGNETRANGE.get()));
			ore = findNearestOre(world, entity, range);
			if (ore == null)
				lastTarget.remove(entity);
			else
				lastTarget.put(entity, ore);
		} else {
			// The cached position isn't rechecked here, so the pull keeps aiming at it until the
			// next rescan.
			ore = lastTarget.get(entity);
		}
		if (ore == null)
			return;
		// The target is the centre of the ore block, measured from the wearer's position.
		Vec3 toOre = Vec3.m_82512_(ore).m_82546_(entity.m_20182_());
		double dist = toOre.m_82553_();
		// Close enough to the ore block; stop pulling.
		if (dist < 0.75)
			return;
		// Safe to divide because dist is at least 0.75 here.
		Vec3 dir = toOre.m_82490_(1 / dist);
		Vec3 motion = entity.m_20184_();
		// Dot product with the unit direction gives the current speed toward the ore.
		double along = motion.f_82479_ * dir.f_82479_ + motion.f_82480_ * dir.f_82480_ + motion.f_82481_ * dir.f_82481_;
		// Only pull while the speed toward the ore is below the cap.
		if (along < PULL_MAX_SPEED) {
			// The top-up never goes past the cap, e.g. along 0.05 adds 0.01. Moving away (along <
			// 0) adds the full 0.025.
			double add = Math.min(PULL_ACCEL, PULL_MAX_SPEED - along);
			entity.m_20256_(motion.m_82549_(dir.m_82490_(add)));
			// Flag the velocity change for the client and clear the accumulated fall distance.
			entity.f_19864_ = true;
			entity.f_19789_ = 0;
		}
	}

	// The configured ore blocks, resolved from registry names once and cached until the config list
	// instance changes.
	private static Set<Block> oreBlocks() {
		List<? extends String> ids = ConfigConfiguration.MAGNETORES.get();
		// Reference check: the set is rebuilt only when the config hands back a different list
		// instance. Ids with no registered block are dropped.
		if (ids != cachedOreIds) {
			Set<Block> blocks = new HashSet<>();
			for (String id : ids) {
				Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(String.valueOf(id)));
				if (block != null)
					blocks.add(block);
			}
			cachedOres = blocks;
			cachedOreIds = ids;
		}
		return cachedOres;
	}

	private static BlockPos findNearestOre(Level world, LivingEntity entity, double range) {
		Set<Block> ores = oreBlocks();
		if (ores.isEmpty())
			return null;
		BlockPos origin = entity.m_20183_();
		int r = (int) Math.ceil(range);
		// Starting at (range + 0.5)² skips ores in the cube corners beyond that sphere, e.g.
		// 272.25 for range 16.
		double bestDist = ((range + 0.5) * (range + 0.5));
		BlockPos best = null;
		Vec3 entityPos = entity.m_20182_();
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				for (int z = -r; z <= r; z++) {
					mutable.m_122178_(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
					BlockState state = world.m_8055_(mutable);
					if (state.m_60795_() || !ores.contains(state.m_60734_()))
						continue;
					double d = entityPos.m_82531_(mutable.m_123341_() + 0.5, mutable.m_123342_() + 0.5, mutable.m_123343_() + 0.5);
					// Because of <=, a later-scanned block at equal distance replaces the earlier
					// one.
					if (d <= bestDist) {
						bestDist = d;
						// The mutable position is reused each iteration, so the winner must be
						// copied.
						best = mutable.m_7949_();
					}
				}
			}
		}
		return best;
	}
}
