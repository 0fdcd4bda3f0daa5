// Stand-in for Minecraft's LootContext (host stand-in, not the real class): the table id being rolled and a random.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
	@Nullable
	private final ResourceLocation queriedLootTableId;
	private final RandomSource random;

	/** Host constructor. */
	public LootContext(@Nullable ResourceLocation tableId, RandomSource random) {
		this.queriedLootTableId = tableId;
		this.random = random;
	}

	/** getRandom() */
	public RandomSource m_230907_() {
		return random;
	}

	/** Forge: the id of the loot table being rolled. */
	@Nullable
	public ResourceLocation getQueriedLootTableId() {
		return queriedLootTableId;
	}
}
