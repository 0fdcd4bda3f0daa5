/*
 * This is a consumable that stacks to 8. When used on the server, it picks a random item from this
 * mod's registry and drops a configured number of copies at the user's feet. rollReward builds the
 * candidate pool and applies a rarity-weighted reroll. The use handler spends one bag only when a
 * reward was found.
 */
package net.garrabex.item;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.garrabex.configuration.ConfigConfiguration;

public class SuspiciousBagItem extends Item {

	/**
	 * These registry paths are never offered as rewards, whatever the config blacklist says. The
	 * bag itself is one of them.
	 */
	private static final Set<String> EXCLUDED = Set.of("suspicious_bag", "piece_of_love", "heart_prop", "heart_prop_2", "heart_prop_3", "player_mimic_spawn_egg");

	public SuspiciousBagItem() {
		super(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE));
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237113_("§7Drops a random accessory"));
	}

	@Nullable
	public static Item rollReward(RandomSource random) {
		// The pool is every registered item in the garrabex namespace, minus the EXCLUDED paths,
		// minus full ids on the config blacklist, minus items the config marks disabled. It is
		// rebuilt on every roll, so config changes apply at once. The method returns null when the
		// pool is empty.
		List<? extends String> blacklist = ConfigConfiguration.BAGBLACKLIST.get();
		List<Item> pool = ForgeRegistries.ITEMS.getEntries().stream().filter(e -> e.getKey().m_135782_().m_135827_().equals("garrabex")).filter(e -> !EXCLUDED.contains(e.getKey().m_135782_().m_135815_()))
				.filter(e -> !blacklist.contains(e.getKey().m_135782_().toString())).filter(e -> !ConfigConfiguration.isDisabled(e.getValue())).map(Map.Entry::getValue).toList();
		if (pool.isEmpty())
			return null;
		Item reward = pool.get(random.m_188503_(pool.size()));
		// Rarity-weighted reroll: a Rarity=N item survives with probability 1/N,
		// bounded so the reroll loop can't spin forever.
		for (int tries = 0; tries < 8; tries++) {
			int rarity = ConfigConfiguration.dropRarity(reward);
			// With rarity 4, a pick survives only on a roll of 0 out of 4, so 3 in 4 such picks
			// are replaced. The pick made on the eighth reroll is returned without being checked.
			if (rarity <= 1 || random.m_188503_(rarity) == 0)
				break;
			reward = pool.get(random.m_188503_(pool.size()));
		}
		return reward;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);

		if (world.m_5776_())
			return InteractionResultHolder.m_19090_(itemstack);

		Item reward = rollReward(entity.m_217043_());
		if (reward != null) {
			// dropCount gives the number of copies for this reward. Each copy is spawned as its
			// own single-item entity at the user's position.
			int count = ConfigConfiguration.dropCount(reward);
			for (int i = 0; i < count; i++) {
				ItemEntity drop = new ItemEntity(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new ItemStack(reward));
				// Each drop has a 10-tick pickup delay.
				drop.m_32010_(10);
				world.m_7967_(drop);
			}
			world.m_5594_(null, entity.m_20183_(), SoundEvents.f_11678_, SoundSource.NEUTRAL, 1f, 1f);
			// A bag is used up only when a reward dropped. An empty pool leaves the stack
			// untouched, and the use still returns pass.
			itemstack.m_41774_(1);
		}
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
