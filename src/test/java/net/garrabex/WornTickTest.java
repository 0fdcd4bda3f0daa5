/*
 * Checks curios that act over time on their wearer and on nearby mobs. Players are placed along x
 * by with(name, x, items...), which reuses the base player when name is null and joins a new one
 * otherwise. Where curios must not reach each other, players are kept 100 blocks apart. mob()
 * spawns a mob, and amp() reads an effect's amplifier or -1 when it is absent. In j26 nothing has
 * happened after 79 ticks and every pulse lands on the 80th, so the other tests tick in 80s.
 */
package net.garrabex;

import static net.garrabex.init.GarrabexModItems.*;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.init.GarrabexModSounds;
import net.garrabex.network.GarrabexModData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import top.theillusivec4.curios.CuriosStandIn;

class WornTickTest extends HostTestBase {
	@SafeVarargs
	private ServerPlayer with(String name, double x, RegistryObject<Item>... items) {
		// This with differs from the base class's config helper only by its parameter list.
		ServerPlayer p = name == null ? player : host.join(name);
		p.setPos(x, 64, 0.5);
		for (RegistryObject<Item> i : items)
			assertTrue(wear(p, i.get()));
		return p;
	}

	private <T extends Mob> T mob(EntityType<T> type, double x) {
		T m = type.m_20615_(level);
		m.setPos(x, 64, 0.5);
		level.m_7967_(m);
		return m;
	}

	private static int amp(LivingEntity e, MobEffect m) {
		MobEffectInstance i = e.m_21124_(m);
		// -1 stands for no effect at all, distinct from amplifier 0.
		return i == null ? -1 : i.m_19564_();
	}

	@Test
	void j26PulsesGiveTimedEffectsAndGasMaskClears() {
		// All four players stand together with a zombie 2 blocks away, so area pulses reach
		// everyone.
		ServerPlayer a = with(null, 0.5, CLEAN_TABLET, POOP), b = with("B", 0.5, REDHEADED_DOLL, TICK);
		ServerPlayer c = with("C", 0.5, PELMEN_2, OLD_SOCK), d = with("D", 0.5, SECONDHAND_GAS_MASK);
		Zombie z = mob(EntityType.ZOMBIE, 2.5);
		host.tick(79);
		assertEquals(-1, amp(a, GarrabexModMobEffects.FREEDOM.get()));
		host.tick(1);
		assertEquals(0, amp(a, GarrabexModMobEffects.FREEDOM.get()));
		assertEquals(0, amp(a, f_19604_));
		assertEquals(1, amp(b, f_19612_));
		assertEquals(0, amp(b, f_19596_));
		assertEquals(0, amp(b, f_19600_));
		assertEquals(1, amp(b, f_19603_));
		assertEquals(2, amp(c, f_19596_));
		assertEquals(0, amp(z, f_19597_));
		assertEquals(0, amp(z, f_19604_));
		// A sum of -2 means neither effect is on d.
		assertEquals(-2, amp(d, f_19597_) + amp(d, f_19604_));
		// An effect added directly to d is gone after the next tick.
		d.m_7292_(new MobEffectInstance(f_19604_, 100));
		host.tick(1);
		assertEquals(-1, amp(d, f_19604_));
	}

	@Test
	void j27CuriosSteerNearbyMobs() {
		ServerPlayer a = with(null, 0.5, COLLECTIBLE_MEAL_TOY), b = with("B", 100.5, EMERALD_NOSE), c = with("C", 200.5, UNIVERSAL_ATTRACTOR);
		ServerPlayer d = with("D", 300.5, VILLAGER_MASK), e = with("E", 400.5, PORK_EFFIGY), f = with("F", 500.5, OLD_CROSS);
		Zombie baby = mob(EntityType.ZOMBIE, 2.5), adult = mob(EntityType.ZOMBIE, 3.5);
		baby.setBaby(true);
		// The zombies target each other. After the pulse the baby has dropped its target and heads
		// for a's x at speed 1.5, while the adult still targets the baby.
		baby.m_6710_(adult);
		adult.m_6710_(baby);
		Villager awake = mob(EntityType.VILLAGER, 102.5), asleep = mob(EntityType.VILLAGER, 103.5), fled = mob(EntityType.VILLAGER, 302.5), hurt = mob(EntityType.VILLAGER, 303.5);
		asleep.setSleeping(true);
		hurt.setSleeping(true);
		Pig drawn = mob(EntityType.PIG, 202.5), pig = mob(EntityType.PIG, 401.5);
		Piglin piglin = mob(EntityType.PIGLIN, 403.5);
		Zombie burning = mob(EntityType.ZOMBIE, 502.5);
		Pig cold = mob(EntityType.PIG, 503.5);
		host.tick(80);
		assertEquals(5, amp(baby, f_19613_));
		assertEquals(1.5, baby.m_21573_().getSpeedModifier());
		assertNull(baby.m_5448_());
		assertSame(baby, adult.m_5448_());
		assertEquals(a.m_20185_(), baby.m_21573_().getTargetX());
		assertSame(b, awake.m_21563_().getLookAtEntity());
		assertEquals(0.8, awake.m_21573_().getSpeedModifier());
		// The sleeping villager near b is not set moving.
		assertFalse(asleep.m_21573_().isInProgress());
		assertEquals(c.m_20185_(), drawn.m_21573_().getTargetX());
		// The villager near d moves at least 6 blocks beyond d and keeps full health, while the
		// sleeping one is hurt.
		assertTrue(fled.m_21573_().getTargetX() >= d.m_20185_() + 6);
		assertEquals(20, fled.m_21223_());
		assertTrue(hurt.m_21223_() < 20);
		// e ends at 15, the piglin targets e, and the pig heads for e.
		assertEquals(15, e.m_21223_());
		assertSame(e, piglin.m_5448_());
		assertEquals(e.m_20185_(), pig.m_21573_().getTargetX());
		// OLD_CROSS sets the zombie alight, but neither the pig nor its wearer.
		assertTrue(burning.isOnFire());
		assertFalse(cold.isOnFire() || f.isOnFire());
	}

	@Test
	void j28CuriosMoveAndReshapeTheWearer() {
		ServerPlayer p = with(null, 0.5, TATTERED_BELT, OVERSIZED_MAGNET);
		// Equipping sets 17 max health, 10 charm slots and a value of 0.085, with no ticks needed.
		assertEquals(17, p.m_21233_(), 1e-4);
		assertEquals(10, CuriosStandIn.getSlotSize(p, "charm"));
		assertEquals(0.085, p.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
		// The ore 2.5 blocks along +x fits p's x velocity turning positive.
		level.setBlock(new BlockPos(3, 64, 0), Blocks.IRON_ORE.defaultBlockState());
		ServerPlayer q = with("Q", 100.5, EMERGENCY_PARACHUTE, OXYGEN_ROCK);
		q.setOnGround(false);
		// A fall value of 12 gives no PARACHUTE over 10 ticks, while 12.5 gives it on the next
		// tick, so the threshold lies between the two.
		q.f_19789_ = 12;
		host.tick(10);
		assertTrue(p.m_20184_().f_82479_ > 0);
		assertFalse(q.m_21023_(GarrabexModMobEffects.PARACHUTE.get()));
		q.f_19789_ = 12.5F;
		host.tick(1);
		assertTrue(q.m_21023_(GarrabexModMobEffects.PARACHUTE.get()));
		// Underwater, the rock applies A_HEAVY_ROCK and sets the y velocity to exactly -0.2.
		q.setUnderWater(true);
		host.tick(1);
		assertTrue(q.m_21023_(GarrabexModMobEffects.A_HEAVY_ROCK.get()));
		assertEquals(-0.2, q.m_20184_().f_82480_);
	}

	@Test
	void j29FiberglassCloakHidesASneakerFromFewMobs() {
		// With the cloak, the sneaking player is hidden while two zombies are near: z's target and
		// memory are cleared, targeting fails and attacks are refused. A third zombie ends the
		// effect and posts the message.
		with(null, 0.5, FIBERGLASS_CLOAK).setShiftKeyDown(true);
		Zombie z = mob(EntityType.ZOMBIE, 2.5);
		mob(EntityType.ZOMBIE, 1.5);
		z.m_6710_(player);
		z.m_6274_().setMemory(MemoryModuleType.f_26372_, player);
		host.tick(1);
		assertTrue(player.m_21023_(f_19609_));
		assertNull(z.m_5448_());
		assertFalse(z.m_6274_().m_21874_(MemoryModuleType.f_26372_));
		z.m_6710_(player);
		assertNull(z.m_5448_());
		assertFalse(player.attack(z));
		mob(EntityType.ZOMBIE, 3.5);
		host.tick(1);
		assertFalse(player.m_21023_(f_19609_));
		assertEquals("(⭘)", player.messages.get(player.messages.size() - 1).getString());
		z.m_6710_(player);
		assertSame(player, z.m_5448_());
	}

	@Test
	void j30HourglassRollsHealthBack() {
		with(null, 0.5, HOURGLASS);
		// A hit of 5, then 7 more at tick 41, leave 8 health at tick 180. At tick 181 health
		// returns to 15, the value after the first hit only (20 − 5).
		player.m_6469_(level.m_269111_().generic(), 5);
		host.tick(41);
		player.m_6469_(level.m_269111_().generic(), 7);
		host.tick(139);
		assertEquals(8, player.m_21223_());
		host.tick(1);
		assertEquals(15, player.m_21223_());
	}

	@Test
	void j31NamesShowLiveValuesAndXpCuriosPay() {
		// The fixed seed makes the random outcomes repeat, and the statistics feed the percentages
		// shown in the names.
		with(null, 0.5, GUTS, BROKEN_TELEPHONE).m_217043_().setSeed(31);
		player.m_8951_().setValue(Stats.f_12988_.m_12902_(Stats.f_12935_), 7);
		player.m_8951_().setValue(Stats.f_12988_.m_12902_(Stats.f_12936_), 7000);
		GarrabexModData.getPlayerVariables(player).VesselFood = 4;
		ItemStack tablet = new ItemStack(MALICIOUS_TABLET.get()), vessel = new ItemStack(CLAY_VESSEL.get());
		player.setItemInHand(InteractionHand.MAIN_HAND, tablet);
		player.setItemInHand(InteractionHand.OFF_HAND, vessel);
		int rounds = 0;
		// Ticks in 60-tick rounds until an XP orb exists, capped at 100 rounds; the later count
		// expects one STATICPHONE per round.
		while (level.getAllEntities().stream().noneMatch(ExperienceOrb.class::isInstance) && rounds++ < 100)
			host.tick(60);
		assertEquals("§eGuts §9§9(-0.7%)", CuriosStandIn.getStack(player, "charm", 0).m_41786_().getString());
		assertEquals("§eMalicious Tablet §c§c(+67%)", tablet.m_41786_().getString());
		assertEquals("§fClay Vessel §7(4)", vessel.m_41786_().getString());
		ExperienceOrb orb = (ExperienceOrb) level.getAllEntities().stream().filter(ExperienceOrb.class::isInstance).findFirst().get();
		assertEquals(5, orb.getValue());
		assertEquals(rounds, level.playedSounds.stream().filter(GarrabexModSounds.STATICPHONE.get()::equals).count());
		// Q, at level 30 with ENLIGHTENING_TABLET, picks up the orb worth 5 and ends with 6
		// experience.
		ServerPlayer q = with("Q", 0.5, ENLIGHTENING_TABLET);
		q.f_36078_ = 30;
		q.pickupXp(orb);
		assertEquals(6, q.totalExperience);
	}

	@Test
	void j32SleepCurios() {
		BlockPos bed = new BlockPos(5, 64, 5);
		level.setBlock(bed, Blocks.RED_BED.defaultBlockState());
		// Sleeping is refused with a single message. Clicking the bed removes it with one
		// explosion and pays 120 experience.
		with(null, 0.5, WRINKLED_DOLLAR, REGRET_OF_A_SALARYMAN);
		player.startSleeping(bed);
		assertNotNull(player.lastSleepProblem);
		assertFalse(player.m_5803_());
		assertEquals(1, player.messages.size());
		assertFalse(player.rightClickBlock(bed));
		assertTrue(level.m_8055_(bed).m_60795_());
		assertEquals(1, level.explosions.size());
		assertEquals(120, player.totalExperience);
		// With SIFTING_JAR, lying down and getting up leaves PIECE_OF_LOVE in the selected slot.
		ServerPlayer q = with("Q", 0.5, SIFTING_JAR);
		q.startSleeping(bed);
		q.stopSleeping();
		assertEquals(PIECE_OF_LOVE.get(), q.m_150109_().getSelected().m_41720_());
	}

	@Test
	void sleepCuriosNeedABedAndDawn() {
		// A stone block is not a bed: the click goes through, no experience is paid, and sleeping
		// at day time 6000 yields no item.
		with(null, 0.5, REGRET_OF_A_SALARYMAN, SIFTING_JAR);
		BlockPos stone = new BlockPos(5, 64, 5);
		level.setBlock(stone, Blocks.STONE.defaultBlockState());
		assertTrue(player.rightClickBlock(stone));
		assertEquals(0, player.totalExperience);
		host.server.getLevelData().setDayTime(6000);
		player.startSleeping(stone);
		player.stopSleeping();
		assertTrue(player.m_150109_().getSelected().m_41619_());
	}

	@Test
	void j33PortableTvShowsAirAndPlay() {
		// Seeded, then ticked in 80s (at most 100 rounds) until TVShowAvailable, at which point
		// the notification property reads 1.
		with(null, 0.5, PORTABLE_TV).m_217043_().setSeed(33);
		ItemStack tv = CuriosStandIn.getStack(player, "charm", 0);
		GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(player);
		for (int i = 0; i < 100 && !vars.TVShowAvailable; i++)
			host.tick(80);
		assertTrue(level.playedSounds.contains(GarrabexModSounds.TVNOTIFSFX.get()));
		LivingEntity client = Minecraft.m_91087_().f_91074_;
		assertEquals(1, ItemProperties.getProperty(tv.m_41720_(), new ResourceLocation("garrabex", "portable_tv_notification")).call(tv, null, client, 0));
		// Using the TV turns the show on, and the next pulse gives HAPPY. With
		// REGRET_OF_A_SALARYMAN worn too it gives SAD, and using the TV again turns the show off.
		tv.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertTrue(vars.TVShowOn);
		host.tick(80);
		assertEquals(0, amp(player, GarrabexModMobEffects.HAPPY.get()));
		assertTrue(level.playedSounds.contains(GarrabexModSounds.STATICMUFFLED.get()));
		assertEquals(1, ItemProperties.getProperty(tv.m_41720_(), new ResourceLocation("garrabex", "portable_tv_tvon")).call(tv, null, client, 0));
		wear(player, REGRET_OF_A_SALARYMAN.get());
		host.tick(80);
		assertEquals(0, amp(player, GarrabexModMobEffects.SAD.get()));
		tv.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertFalse(vars.TVShowOn);
	}
}
