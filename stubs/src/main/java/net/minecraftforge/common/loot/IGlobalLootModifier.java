// Stand-in for Forge's IGlobalLootModifier (host stand-in, not the real class).
package net.minecraftforge.common.loot;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
	/**
	 * The "conditions" array of a modifier's JSON. The stand-in knows no condition types, so only
	 * an empty array decodes; any condition object is a decode error.
	 */
	Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
		@Override
		public <T> DataResult<Pair<LootItemCondition[], T>> decode(DynamicOps<T> ops, T input) {
			return ops.getStream(input).flatMap(stream -> {
				List<T> elements = stream.collect(Collectors.toList());
				if (!elements.isEmpty())
					return DataResult.error("Loot conditions are not supported by the stand-in: " + elements);
				return DataResult.success(Pair.of(new LootItemCondition[0], ops.empty()));
			});
		}

		@Override
		public <T> DataResult<T> encode(LootItemCondition[] input, DynamicOps<T> ops, T prefix) {
			if (input.length != 0)
				return DataResult.error("Loot conditions are not supported by the stand-in");
			return DataResult.success(ops.createList(Stream.empty()));
		}
	};

	ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

	Codec<? extends IGlobalLootModifier> codec();
}
