/*
 * Covers the death-cancelling heart, kill rewards from worn items, and the Suspicious Bag as a mob
 * drop, an item you use and chest loot. It also covers wandering trader trades parsed from config.
 * set remembers each config value's first prior value, and restore puts them all back after every
 * test, so changed settings never reach the next test. kill and collect turn whatever fell into
 * the world into a list of stacks plus an XP sum in the xp field, removing those entities so each
 * call sees only new drops. onlyInPool narrows the bag pool by blacklisting every other garrabex
 * id by its full id.
 */
package net.garrabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.LovePopMessage;
import net.garrabex.util.CuriosUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import static net.garrabex.init.GarrabexModItems.*;
import static net.garrabex.init.GarrabexModMobEffects.FOUND_A_BAG;

class DeathLootTradeTest extends HostTestBase {
	private final Map<ConfigValue<Object>, Object> saved = new HashMap<>();
	private int xp;

	@SuppressWarnings("unchecked")
	private <T> void set(ConfigValue<T> v, T value) {
		// putIfAbsent keeps the value from before the first change, so setting the same value
		// twice still restores the original, not the middle one.
		saved.putIfAbsent((ConfigValue<Object>) v, v.get());
		v.set(value);
	}

	@AfterEach
	void restore() {
		try {
			// Clearing sits in finally so the map is emptied even if one set call throws.
			saved.forEach(ConfigValue::set);
		} finally {
			saved.clear();
		}
	}

	/** Spawns a mob, kills it (by the player, or generic damage) and takes what fell: items, with orb XP summed into xp. */
	private List<ItemStack> kill(EntityType<? extends LivingEntity> type, boolean byPlayer) {
		LivingEntity mob = type.m_20615_(level);
		level.m_7967_(mob);
		// With byPlayer the source is tied to the player, which reward items need; otherwise a
		// generic source leaves no player killer. 1000 damage kills any mob used here.
		mob.m_6469_(byPlayer ? player.m_269291_().m_269075_(player) : player.m_269291_().generic(), 1000);
		return collect();
	}

	private List<ItemStack> collect() {
		List<ItemStack> items = new ArrayList<>();
		xp = 0;
		// Works on a copy because removing entities changes the level's list; the continue skips
		// removal for anything that is not an item or orb, such as the player.
		for (Entity e : new ArrayList<>(level.getAllEntities())) {
			if (e instanceof ItemEntity ie)
				items.add(ie.getItem());
			else if (e instanceof ExperienceOrb orb)
				xp += orb.getValue();
			else
				continue;
			e.m_146870_();
		}
		return items;
	}

	private static int count(List<ItemStack> stacks, Item item) {
		// Adds up counts over all matching stacks, so one stack of 3 and three stacks of 1 both
		// give 3.
		return stacks.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::getCount).sum();
	}

	/** Blacklists every garrabex item but the given ones. */
	private void onlyInPool(String... keep) {
		List<String> black = new ArrayList<>();
		// Ids are compared by path against keep, but blacklisted as full "garrabex:path" strings.
		for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys())
			if (id.m_135827_().equals("garrabex") && !List.of(keep).contains(id.m_135815_()))
				black.add(id.toString());
		set(ConfigConfiguration.BAGBLACKLIST, black);
	}

	private ItemStack love() {
		return CuriosUtil.getEquippedStack(player, UNCONDITIONAL_LOVE.get());
	}

	private void die() {
		player.m_6469_(player.m_269291_().generic(), 1000);
	}

	@Test
	void j17UnconditionalLoveCancelsDeath() {
		wear(player, UNCONDITIONAL_LOVE.get());
		die();
		assertFalse(player.isDead());
		// The lethal hit is cancelled, leaving 4 health, two effects of 100 ticks at amplifier 4,
		// and particles and a sound. The last LovePopMessage to the client carries damage 0, and
		// the heart stack takes 25 damage.
		assertEquals(4.0f, player.m_21223_());
		for (MobEffectInstance e : List.of(player.m_21124_(MobEffects.f_19605_), player.m_21124_(MobEffects.f_19606_))) {
			assertEquals(100, e.m_19557_());
			assertEquals(4, e.m_19564_());
		}
		assertTrue(level.sentParticles.contains(ParticleTypes.f_123784_));
		assertTrue(level.playedSounds.contains(SoundEvents.f_12513_));
		List<Object> sent = GarrabexMod.PACKET_HANDLER.deliveredToClient;
		assertEquals(0, ((LovePopMessage) sent.get(sent.size() - 1)).damage);
		assertSame(UNCONDITIONAL_LOVE.get(), Minecraft.m_91087_().f_91063_.getItemActivation().m_41720_());
		assertEquals(25, love().m_41773_());
	}

	@Test
	void j17HeartTierFollowsDamageAndLoveRunsOut() {
		wear(player, UNCONDITIONAL_LOVE.get());
		// Each cancelled death adds damage, and the shown item moves down a heart prop tier. After
		// four deaths the stack is used up, and the fifth death is final.
		for (Item shown : List.of(UNCONDITIONAL_LOVE.get(), HEART_PROP_3.get(), HEART_PROP_2.get(), HEART_PROP.get())) {
			die();
			assertFalse(player.isDead());
			assertSame(shown, Minecraft.m_91087_().f_91063_.getItemActivation().m_41720_());
		}
		assertTrue(love().m_41619_());
		die();
		assertTrue(player.isDead());
	}

	@Test
	void j18KillRewards() {
		wear(player, VILLAGER_MASK.get());
		wear(player, PORK_EFFIGY.get());
		boolean diamond = false;
		// Diamonds are a chance drop, so villagers are killed up to 200 times until one appears.
		// Each kill must give 1–3 emeralds and 60 XP per emerald.
		for (int i = 0; i < 200 && !diamond; i++) {
			List<ItemStack> drops = kill(EntityType.VILLAGER, true);
			int emeralds = count(drops, Items.f_42616_);
			assertTrue(emeralds >= 1 && emeralds <= 3);
			assertEquals(60 * emeralds, xp);
			diamond = count(drops, Items.f_42415_) == 1;
		}
		assertTrue(diamond);
		int pork = count(kill(EntityType.PIG, true), Items.f_42485_);
		// Pigs give 1–5 pork at 15 XP each; a piglin gives one gold ingot plus either no nuggets
		// at 30 XP or 3 nuggets at 60 XP.
		assertTrue(pork >= 1 && pork <= 5);
		assertEquals(15 * pork, xp);
		List<ItemStack> gold = kill(EntityType.PIGLIN, true);
		int nuggets = count(gold, Items.f_42587_);
		assertEquals(1, count(gold, Items.f_42417_));
		assertTrue(nuggets == 0 || nuggets == 3);
		assertEquals(nuggets == 0 ? 30 : 60, xp);
	}

	@Test
	void j18RewardsNeedTheRightMobItemAndAPlayerKiller() {
		wear(player, PORK_EFFIGY.get());
		// The effigy's gold comes from a zombified piglin killed by the player, never from a
		// piglin without a player killer, and it never gives emeralds.
		assertEquals(1, count(kill(EntityType.ZOMBIFIED_PIGLIN, true), Items.f_42417_));
		assertEquals(0, count(kill(EntityType.PIGLIN, false), Items.f_42417_));
		assertEquals(0, count(kill(EntityType.VILLAGER, true), Items.f_42616_));
		wear(player, VILLAGER_MASK.get());
		assertEquals(0, count(kill(EntityType.PIG, true), Items.f_42616_));
	}

	@Test
	void j19SuspiciousBagDropsOnceAndRewards() {
		set(ConfigConfiguration.BAGDROPRATE, 1.0);
		onlyInPool("rusted_nail");
		// With BAGDROPRATE at 1 a zombie drops exactly one bag and the killer gets FOUND_A_BAG for
		// 6000 ticks. Milk does not clear it, and while it lasts no further bag drops.
		assertEquals(1, count(kill(EntityType.ZOMBIE, true), SUSPICIOUS_BAG.get()));
		assertEquals(6000, player.m_21124_(FOUND_A_BAG.get()).m_19557_());
		player.drinkMilk();
		player.m_21195_(FOUND_A_BAG.get());
		assertTrue(player.m_21023_(FOUND_A_BAG.get()));
		assertEquals(0, count(kill(EntityType.ZOMBIE, true), SUSPICIOUS_BAG.get()));

		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SUSPICIOUS_BAG.get(), 2));
		player.useItem(InteractionHand.MAIN_HAND);
		// Using a stack of two consumes one bag, and its three nails land as three separate item
		// entities.
		assertEquals(1, player.m_21205_().getCount());
		List<ItemStack> drops = collect();
		assertEquals(3, drops.size());
		assertEquals(3, count(drops, RUSTED_NAIL.get()));
	}

	@Test
	void j19BagPoolSkipsDisabledRerollsRareAndIsKeptWhenEmpty() {
		onlyInPool("rusted_nail", "poop", "loaded_dice", "suspicious_bag", "piece_of_love", "heart_prop_2");
		set(ConfigConfiguration.DISABLEDCURIOS, List.of("poop"));
		set(ConfigConfiguration.DROPRARITY, List.of("loaded_dice, 1000000"));
		// With poop disabled and the dice made very rare, ten seeded uses are expected to give
		// only nails, so the bag, love piece and heart prop entries never come out.
		player.m_217043_().setSeed(7);
		for (int i = 0; i < 10; i++) {
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SUSPICIOUS_BAG.get()));
			player.useItem(InteractionHand.MAIN_HAND);
			assertEquals(3, count(collect(), RUSTED_NAIL.get()));
		}
		onlyInPool("poop", "suspicious_bag", "piece_of_love", "heart_prop_2", "heart_prop_3", "player_mimic_spawn_egg");
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SUSPICIOUS_BAG.get()));
		player.useItem(InteractionHand.MAIN_HAND);
		// When the pool has nothing it can give, the bag is not consumed and nothing drops.
		assertEquals(1, player.m_21205_().getCount());
		assertTrue(collect().isEmpty());
	}

	private List<ItemStack> roll(String table) {
		// A fixed seed and one emerald as the existing loot make the result size predictable.
		return LootModifierManager.roll(new ResourceLocation(table), List.of(new ItemStack(Items.f_42616_)), RandomSource.create(1));
	}

	@Test
	void j20ChestLootGetsBagAndReward() {
		set(ConfigConfiguration.BAGCHESTCHANCE, 100.0);
		set(ConfigConfiguration.BAGCHESTREWARDCHANCE, 100.0);
		onlyInPool("rusted_nail");
		List<ItemStack> loot = roll("minecraft:chests/simple_dungeon");
		// Five stacks: the emerald, one bag and three single nails.
		assertEquals(5, loot.size());
		assertEquals(1, count(loot, SUSPICIOUS_BAG.get()));
		assertEquals(3, count(loot, RUSTED_NAIL.get()));
	}

	@Test
	void j20OnlyVanillaChestsAndEachRollApart() {
		set(ConfigConfiguration.BAGCHESTCHANCE, 100.0);
		set(ConfigConfiguration.BAGCHESTREWARDCHANCE, 100.0);
		onlyInPool("rusted_nail");
		// Entity tables and chests outside the minecraft namespace are left alone, so only the
		// emerald remains.
		assertEquals(1, roll("minecraft:entities/zombie").size());
		assertEquals(1, roll("garrabex:chests/simple_dungeon").size());
		set(ConfigConfiguration.BAGCHESTREWARDCHANCE, 0.0);
		// The bag and the nail reward are rolled apart: each chance can fire without the other.
		assertEquals(List.of(SUSPICIOUS_BAG.get()), roll("minecraft:chests/a").stream().skip(1).map(ItemStack::m_41720_).toList());
		set(ConfigConfiguration.BAGCHESTCHANCE, 0.0);
		set(ConfigConfiguration.BAGCHESTREWARDCHANCE, 100.0);
		assertEquals(3, count(roll("minecraft:chests/a"), RUSTED_NAIL.get()));
		assertEquals(0, count(roll("minecraft:chests/a"), SUSPICIOUS_BAG.get()));
	}

	private List<MerchantOffer> offers() {
		// Builds an offer from every registered generic trade with a fresh random source.
		return StandInLoader.genericTrades.stream().map(t -> t.getOffer(player, RandomSource.create())).toList();
	}

	@Test
	void j21WanderingTraderTradesFromConfig() {
		List<MerchantOffer> offers = offers();
		// The default config yields eight trades; the first sells one bag for 64 emeralds, with 3
		// uses, 5 XP and a 0.1 price multiplier.
		assertEquals(8, offers.size());
		MerchantOffer first = offers.get(0);
		assertEquals(64, first.getBaseCostA().getCount());
		assertSame(Items.f_42616_, first.getBaseCostA().m_41720_());
		assertSame(SUSPICIOUS_BAG.get(), first.getResult().m_41720_());
		assertEquals(1, first.getResult().getCount());
		assertEquals(3, first.getMaxUses());
		assertEquals(5, first.getXp());
		assertEquals(0.1f, first.getPriceMultiplier());
		set(ConfigConfiguration.WANDERINGTRADES, false);
		// Trades are rebuilt at server start, so turning WANDERINGTRADES off takes effect only
		// after a restart.
		StandInLoader.startServer(host.server);
		assertTrue(StandInLoader.genericTrades.isEmpty());
	}

	@Test
	void j21InvalidTradeLinesAreSkippedWithAWarning() {
		// Each line breaks one rule, in order: missing arrow, missing field, empty input, unknown
		// item, air, zero count, unparsable count, zero uses, negative XP and a non-numeric
		// multiplier.
		List<String> bad = List.of("minecraft:emerald minecraft:diamond, 1, 1, 0.1", "minecraft:emerald -> minecraft:diamond, 1, 1",
				" -> minecraft:diamond, 1, 1, 0.1", "minecraft:nothing -> minecraft:diamond, 1, 1, 0.1",
				"minecraft:air -> minecraft:diamond, 1, 1, 0.1", "minecraft:emerald 0 -> minecraft:diamond, 1, 1, 0.1",
				"minecraft:emerald y2 -> minecraft:diamond, 1, 1, 0.1", "minecraft:emerald -> minecraft:diamond, 0, 1, 0.1",
				"minecraft:emerald -> minecraft:diamond, 1, -1, 0.1", "minecraft:emerald -> minecraft:diamond, 1, 1, cheap");
		List<String> lines = new ArrayList<>(bad);
		// The valid line shows that counts may be written as "3x" or "x2" and that XP may be 0.
		lines.add("minecraft:emerald 3x -> minecraft:diamond x2, 4, 0, 0.5");
		set(ConfigConfiguration.WANDERINGTRADELIST, lines);
		List<String> warnings = new ArrayList<>();
		Logger log = (Logger) GarrabexMod.LOGGER;
		// Captures only WARN events from the mod's logger; the logger level is lowered to WARN for
		// the restart and put back in finally.
		AbstractAppender app = new AbstractAppender("t", null, null, true, Property.EMPTY_ARRAY) {
			public void append(LogEvent e) {
				if (e.getLevel() == Level.WARN)
					warnings.add(e.getMessage().getFormattedMessage());
			}
		};
		app.start();
		log.addAppender(app);
		Level before = log.getLevel();
		log.setLevel(Level.WARN);
		try {
			StandInLoader.startServer(host.server);
		} finally {
			log.removeAppender(app);
			log.setLevel(before);
		}
		// Expects one warning per bad line, in order, each quoting its line, so no line is skipped
		// silently.
		assertEquals(bad.size(), warnings.size());
		for (int i = 0; i < bad.size(); i++)
			assertTrue(warnings.get(i).contains(bad.get(i)));
		MerchantOffer offer = offers().get(0);
		assertEquals(1, offers().size());
		assertEquals(3, offer.getBaseCostA().getCount());
		assertEquals(2, offer.getResult().getCount());
		assertEquals(4, offer.getMaxUses());
	}
}
