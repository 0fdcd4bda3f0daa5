/*
 * Drives the mod's combat items in a hosted world. Each test equips curios on the inherited
 * player, spawns pigs to act as attackers or victims, then hits and ticks. It checks health,
 * effects, motion, sounds, particles and chat against numbers worked out from the configured
 * percentages. pig places a pig on the ground, hurt deals damage from a given attacker, pulse
 * ticks until the mod's global pulse fires, and setStat writes a custom statistic that some items
 * scale with. Tests that depend on a roll seed the entity's random source and replay the same seed
 * with java.util.Random to predict it.
 */
package net.garrabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import org.junit.jupiter.api.Test;

import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.init.GarrabexModParticles;
import net.garrabex.init.GarrabexModSounds;
import net.garrabex.network.GarrabexModData;
import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.Item;
import top.theillusivec4.curios.CuriosStandIn;

class CombatTest extends HostTestBase {
	private Pig pig(double x, double z) {
		Pig pig = new Pig(EntityType.PIG, level);
		pig.setPos(x, 64, z);
		pig.setOnGround(true);
		// The pig must be added to the level before the mod's event handlers can find it around
		// the player.
		level.m_7967_(pig);
		return pig;
	}

	private static boolean hurt(LivingEntity victim, LivingEntity attacker, float amount) {
		// The damage source is built from attacker, so the mod sees that entity as the one landing
		// the hit; the returned boolean is false when the hit is cancelled or zeroed.
		return victim.m_6469_(victim.m_269291_().m_269333_(attacker), amount);
	}

	private void wearAll(LivingEntity who, Item... items) {
		for (Item item : items)
			assertTrue(wear(who, item));
	}

	private void pulse() {
		// Ticks at least once and then keeps ticking until globalPulse is true for this level, so
		// effects that are only applied on pulses are in place when it returns.
		do host.tick(1); while (!GarrabexModData.globalPulse(level));
	}

	private static MobEffectInstance fx(LivingEntity e, MobEffect effect) {
		return e.m_21124_(effect);
	}

	private void setStat(ServerPlayer p, net.minecraft.resources.ResourceLocation id, int n) {
		// Writes the custom statistic keyed by id directly, bypassing normal stat gains, so a test
		// can pick the exact value an item scales with.
		p.m_8951_().setValue(Stats.f_12988_.m_12902_(id), n);
	}

	private String lastMessage() {
		return player.messages.get(player.messages.size() - 1).getString();
	}

	@Test
	void j8LoadedDiceRollsEffectOnCritical() {
		wearAll(player, GarrabexModItems.LOADED_DICE.get());
		Pig pig = pig(2.5, 0.5);
		// Seeding 42 and drawing two nextInt(6) values reproduces the mod's face roll and effect
		// choice. Example: roll 4 expects 80 ticks at amplifier 3.
		player.m_217043_().setSeed(42);
		Random r = new Random(42);
		int roll = r.nextInt(6) + 1, which = r.nextInt(6) + 1;
		// Clearing the ground flag and setting f_19789_ to 1 is how this test makes the attack
		// count as critical.
		player.setOnGround(false);
		player.f_19789_ = 1;
		player.attack(pig);
		MobEffect[] table = { MobEffects.f_19597_, MobEffects.f_19610_, MobEffects.f_19614_, MobEffects.f_19596_,
				MobEffects.f_19605_, MobEffects.f_19600_ };
		MobEffectInstance got = fx(player, table[which - 1]);
		assertEquals(roll * 20, got.m_19557_());
		assertEquals(roll - 1, got.m_19564_());
		assertTrue(level.playedSounds.contains(GarrabexModSounds.DICEROLL.get()));
		// The first five ticks each post a random "Roll: n" message, and the sixth shows the real
		// roll in green (§2) when which picks one of the last three table entries, or in red (§4)
		// otherwise.
		host.tick(5);
		assertEquals(5, player.messages.size());
		player.messages.forEach(m -> assertTrue(m.getString().matches("Roll: [1-6]")));
		host.tick(1);
		boolean good = which > 3;
		assertEquals("Roll: " + (good ? "§2" : "§4") + roll + "§r", lastMessage());
		assertTrue(level.playedSounds.contains(good ? SoundEvents.f_11871_ : SoundEvents.f_12506_));
	}

	@Test
	void j9DamageDealtBonusesAddThenMultiplyOnce() {
		wearAll(player, GarrabexModItems.MALICIOUS_RING.get(), GarrabexModItems.FLAYING_TOOL.get(),
				GarrabexModItems.MALICE.get(), GarrabexModItems.MALICIOUS_TABLET.get());
		setStat(player, Stats.f_12936_, 10000); // 100% capped at 66.6
		Pig calm = pig(2.5, 0.5), angry = pig(2.5, 1.5);
		angry.setAggressive(true);
		player.attack(calm);
		setStat(player, Stats.f_12936_, 1000); // 10%
		player.attack(angry);
		// Bonuses are summed and then applied as one factor: 18+7+30+66.6 = 121.6 percent gives a
		// loss of 2.216. Against the aggressive pig the 30 term is absent and the stat gives only
		// 10, so the loss is 1.35.
		assertEquals(10 - (1 + (18 + 7 + 30 + 66.6) / 100), calm.m_21223_(), 1e-4);
		assertEquals(10 - (1 + (18 + 7 + 10) / 100.0), angry.m_21223_(), 1e-4);
	}

	@Test
	void j10DamageTakenModifiers() {
		Pig pig = pig(2.5, 0.5);
		wearAll(player, GarrabexModItems.FIBERGLASS_CLOAK.get(), GarrabexModItems.GUTS.get(),
				GarrabexModItems.SHATTERED_TABLET.get(), GarrabexModItems.ENLIGHTENING_RING.get(),
				GarrabexModItems.HARMONY.get());
		setStat(player, Stats.f_12935_, 1000); // 100% capped at 33.3
		hurt(player, pig, 2);
		// Damage-taken modifiers multiply one after another. Example: 2 × 3 × 0.667 × 1.1 × 0.85 ×
		// 0.93 ≈ 3.48, leaving about 16.52 health. This stat reads as value/10 percent, so 1000 is
		// 100 and 100 is 10, unlike the value/100 scale in j9.
		assertEquals(20 - 2 * 3 * (1 - 0.333) * 1.1 * 0.85 * 0.93, player.m_21223_(), 1e-4);
		float before = player.m_21223_();
		setStat(player, Stats.f_12935_, 100); // 10%
		hurt(player, pig, 2);
		assertEquals(before - 2 * 3 * 0.9 * 1.1 * 0.85 * 0.93, player.m_21223_(), 1e-4);
		before = player.m_21223_();
		wearAll(player, GarrabexModItems.ARMORED_KNIGHT_DOLL.get());
		// With DOLLCHANCE given 1.0 the doll always cancels the hit, so health is unchanged and
		// the falling doll particle is sent instead.
		with(ConfigConfiguration.DOLLCHANCE, 1.0, () -> assertFalse(hurt(player, pig, 2)));
		assertEquals(before, player.m_21223_());
		assertTrue(level.sentParticles.contains(GarrabexModParticles.FALLING_DOLL.get()));

		ServerPlayer b = host.join("B");
		wearAll(b, GarrabexModItems.SCAR_TISSUE.get(), GarrabexModItems.ANOMALOUS_MIRROR.get());
		hurt(b, pig, 3.9f); // under 20% of 20: nothing
		assertEquals(20, b.m_21223_());
		hurt(b, pig, 5); // inverted: 15
		// The threshold is 20% of 20, which is 4, so 3.9 is ignored while 5 passes it.
		assertEquals(5, b.m_21223_(), 1e-4);
	}

	@Test
	void j11InnocenceCancelsHitsAndRegeneratesOnPulses() {
		wearAll(player, GarrabexModItems.INNOCENCE.get());
		Pig pig = pig(2.5, 0.5);
		// Innocence cancels the player's own attack, so attack reports false and the pig keeps all
		// 10 health.
		assertFalse(player.attack(pig));
		assertEquals(10, pig.m_21223_());
		host.tick(1);
		assertFalse(player.m_21023_(MobEffects.f_19605_));
		// The healing effect appears only once a global pulse has fired, not on the following
		// tick.
		pulse();
		assertEquals(0, fx(player, MobEffects.f_19605_).m_19564_());
	}

	@Test
	void j12TetanusSepsisAndNails() {
		MobEffect tetanus = GarrabexModMobEffects.TETANUS.get(), sepsis = GarrabexModMobEffects.SEPSIS.get();
		wearAll(player, GarrabexModItems.RUSTED_NAIL.get());
		Pig pig = pig(2.5, 0.5);
		hurt(player, pig, 2);
		assertEquals(120, fx(player, tetanus).m_19557_());
		// The tetanus instance has no curative items, so drinking milk and the removal call both
		// leave it on the player.
		assertTrue(fx(player, tetanus).getCurativeItems().isEmpty());
		player.drinkMilk();
		player.m_21195_(tetanus);
		assertTrue(player.m_21023_(tetanus));
		hurt(player, pig, 2);
		assertTrue(player.m_21023_(sepsis));
		assertEquals(18 * 0.93 - 2, player.m_21223_(), 1e-4);

		ServerPlayer b = host.join("B");
		wearAll(b, GarrabexModItems.CROWN_OF_NAILS.get());
		player.attack(b);
		assertEquals(140, fx(b, tetanus).m_19557_());
		// The Crown applies 140 ticks to its attacked wearer, while the attacker keeps 120 because
		// sepsis blocks the longer reapplication.
		assertEquals(120, fx(player, tetanus).m_19557_()); // Sepsis refused the Crown's 140
		player.attack(b);
		assertEquals(19 * (1 - 0.21) - 1, b.m_21223_(), 1e-4);
		// The stuck nail particle needs a victim that already has tetanus: b hit twice does not
		// show it, while the pig given tetanus beforehand does.
		assertFalse(level.sentParticles.contains(GarrabexModParticles.STUCK_NAIL.get()));
		pig.m_7292_(new MobEffectInstance(tetanus, 100, 0));
		player.attack(pig);
		assertEquals(10 * 0.93 - 1, pig.m_21223_(), 1e-4);
		assertTrue(level.sentParticles.contains(GarrabexModParticles.STUCK_NAIL.get()));
	}

	@Test
	void j13PelmenSet() {
		wearAll(player, GarrabexModItems.PELMEN.get(), GarrabexModItems.PELMEN_2.get(), GarrabexModItems.PELMEN_3.get());
		pulse();
		assertEquals(0, fx(player, MobEffects.f_19605_).m_19564_());
		assertEquals(2, fx(player, MobEffects.f_19596_).m_19564_());
		assertTrue(player.m_21023_(GarrabexModMobEffects.PELMANY.get()));
		Pig pig = pig(3.5, 0.5);
		// The pig is at x 3.5, east of the player, so a correct knockback gives the pig positive
		// and the player negative x motion.
		hurt(player, pig, 10);
		assertEquals(0, fx(pig, MobEffects.f_19600_).m_19564_());
		assertEquals(2, fx(pig, MobEffects.f_19596_).m_19564_());
		assertTrue(pig.m_20184_().f_82479_ > 0 && player.m_20184_().f_82479_ < 0);
		// A 10 hit reflects 2 to the pig (10 → 8) and the player takes only 7 (20 → 13).
		assertEquals(8, pig.m_21223_(), 1e-4); // 20% reflected
		assertEquals(13, player.m_21223_(), 1e-4); // 30% off
		// This effect is applied one tick after the hit, not during it.
		assertFalse(player.m_21023_(MobEffects.f_19617_));
		host.tick(1);
		assertEquals(0, fx(player, MobEffects.f_19617_).m_19564_());
	}

	@Test
	void j14FlightKineticHandAndPungentFlower() {
		wearAll(player, GarrabexModItems.FLIGHT.get(), GarrabexModItems.KINETIC_HAND.get(),
				GarrabexModItems.PUNGENT_FLOWER.get());
		double a = Math.toRadians(75);
		// The attacker is placed 10 blocks away at 75 degrees from the z axis, using sin for x and
		// cos for z.
		hurt(player, pig(0.5 + 10 * Math.sin(a), 0.5 + 10 * Math.cos(a)), 1);
		assertEquals(1, fx(player, MobEffects.f_19606_).m_19564_());
		assertEquals(40, fx(player, MobEffects.f_19596_).m_19557_());

		Pig pig = pig(2.5, 0.5);
		player.attack(pig);
		host.tick(1);
		// Motion is zeroed before each further hit, so only the latest push is measured: the first
		// hit gives 3 × 0.5 / 6 = 0.25, and the seventh gives the full 1.5.
		assertEquals(3 * 0.5 / 6, pig.m_20184_().f_82479_, 1e-9);
		for (int i = 0; i < 6; i++) {
			pig.m_20334_(0, 0, 0);
			player.attack(pig);
			host.tick(1);
		}
		assertEquals(3 * 0.5, pig.m_20184_().f_82479_, 1e-9);

		Pig shot = pig(5.5, 0.5);
		shot.m_217043_().setSeed(7);
		// The table has eight slots with one effect listed twice, so that effect is twice as
		// likely; index nextInt(8) with seed 7 predicts the pick.
		MobEffect[] table = { MobEffects.f_19614_, MobEffects.f_19610_, MobEffects.f_216964_, MobEffects.f_19613_,
				MobEffects.f_19612_, MobEffects.f_19612_, MobEffects.f_19599_, MobEffects.f_19597_ };
		shot.m_6469_(shot.m_269291_().arrow(null, player), 1);
		MobEffectInstance got = fx(shot, table[new Random(7).nextInt(8)]);
		assertEquals(1, got.m_19564_());
		assertEquals(100, got.m_19557_());
	}

	@Test
	void j15RotgutStrengthAndHotbarSwapInCombat() {
		wearAll(player, GarrabexModItems.ROTGUT.get());
		pulse();
		assertEquals(0, fx(player, MobEffects.f_19600_).m_19564_());
		player.attack(pig(2.5, 0.5));
		// Ninety-nine ticks after the hit the selected slot is still 0; the swap happens on the
		// hundredth, and the client is told of the new slot by a carried item packet.
		host.tick(99);
		assertEquals(0, player.m_150109_().f_35977_);
		host.tick(1);
		int slot = player.m_150109_().f_35977_;
		assertNotEquals(0, slot);
		assertTrue(player.f_8906_.sent.stream()
				.anyMatch(p -> p instanceof ClientboundSetCarriedItemPacket c && c.getSlot() == slot));
	}

	@Test
	void j16BabySpeedFromKillsAndHits() {
		wearAll(player, GarrabexModItems.BABY.get());
		double base = player.m_21172_(Attributes.f_22279_);
		Pig pig = pig(2.5, 0.5);
		pig.m_21153_(1);
		player.attack(pig);
		// One kill of a 1-health pig gives a factor of 1.01. After setting babySpeed to 24.5, one
		// more kill and one hit end at 1.247, and unequipping brings the attribute back to its
		// base.
		assertEquals(base * 1.01, player.getAttributeValue(Attributes.f_22279_), 1e-9);
		GarrabexModData.getPlayerVariables(player).babySpeed = 24.5;
		Pig pig2 = pig(2.5, 1.5);
		pig2.m_21153_(1);
		player.attack(pig2);
		hurt(player, pig(3.5, 0.5), 1);
		assertEquals(base * 1.247, player.getAttributeValue(Attributes.f_22279_), 1e-9);
		CuriosStandIn.unequip(player, "charm", 0);
		assertEquals(base, player.getAttributeValue(Attributes.f_22279_), 1e-9);
	}

	@Test
	void capDmgTurnsNaNIntoNoDamage() {
		wearAll(player, GarrabexModItems.FIBERGLASS_CLOAK.get());
		// NaN damage with the cloak worn ends as no damage, so the hurt call reports false.
		assertFalse(hurt(player, pig(2.5, 0.5), Float.NaN)); // the hurt amount became 0
	}

	@Test
	void anomalousMirrorKeepsExcessUncappedAndFloorsCapped() {
		wearAll(player, GarrabexModItems.ANOMALOUS_MIRROR.get());
		Pig pig = pig(2.5, 0.5);
		hurt(player, pig, 30); // 0 inverted + 10 excess
		assertEquals(10, player.m_21223_(), 1e-4);
		with(ConfigConfiguration.MIRRORCAP, true, () -> hurt(player, pig, 30)); // floor: 5% of 20
		// The capped mirror takes health from 10 to 9, a loss of 1.
		assertEquals(9, player.m_21223_(), 1e-4);
	}
}
