/*
 * Acts only on loot tables in the "minecraft" namespace whose path starts with "chests/", and
 * passes every other table through untouched. It makes two independent percent rolls from config.
 * The first may append one bag, and the second may append a rolled reward as single-item stacks
 * repeated by the configured drop count.
 */
package net.garrabex.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.item.SuspiciousBagItem;

/**
 * Adds to vanilla chest loot a {@link GarrabexModItems#SUSPICIOUS_BAG} and/or a rolled
 * bag reward, each at its configured percent chance.
 */
public class SuspiciousBagLootModifier extends LootModifier {
	/**
	 * Memoized so the codec is built once. It encodes only the base conditions, since the modifier
	 * has no other fields.
	 */
	public static final Supplier<Codec<SuspiciousBagLootModifier>> CODEC = Suppliers.memoize(() ->
			RecordCodecBuilder.create(inst -> LootModifier.codecStart(inst).apply(inst, SuspiciousBagLootModifier::new)));

	public SuspiciousBagLootModifier(LootItemCondition[] conditions) {
		super(conditions);
	}

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		ResourceLocation tableId = context.getQueriedLootTableId();
		// A context with no queried table id counts as not a chest and returns the loot unchanged.
		boolean isChest = tableId != null && tableId.m_135827_().equals("minecraft")
				&& tableId.m_135815_().startsWith("chests/");
		if (!isChest) {
			return generatedLoot;
		}

		// Config values are percents, so 25 becomes 0.25, and nextFloat in [0,1) below that passes
		// about a quarter of the time. A chance of 0 or less skips the roll, so no random value is
		// drawn.
		double bagChance = ConfigConfiguration.BAGCHESTCHANCE.get() / 100.0;
		if (bagChance > 0 && context.m_230907_().m_188501_() < bagChance) {
			generatedLoot.add(new ItemStack(GarrabexModItems.SUSPICIOUS_BAG.get()));
		}

		double rewardChance = ConfigConfiguration.BAGCHESTREWARDCHANCE.get() / 100.0;
		if (rewardChance > 0 && context.m_230907_().m_188501_() < rewardChance) {
			// A null reward adds nothing. A drop count of 0 or less also adds nothing, because the
			// loop never runs.
			Item reward = SuspiciousBagItem.rollReward(context.m_230907_());
			if (reward != null) {
				int count = ConfigConfiguration.dropCount(reward);
				for (int i = 0; i < count; i++) {
					generatedLoot.add(new ItemStack(reward));
				}
			}
		}

		return generatedLoot;
	}

	@Override
	public Codec<? extends IGlobalLootModifier> codec() {
		return CODEC.get();
	}
}
