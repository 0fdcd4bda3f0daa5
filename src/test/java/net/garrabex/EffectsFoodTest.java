/*
 * Tests that the mod's mob effects, food items and worn curios change a server player as expected.
 * Each test drives the host by whole ticks and then checks health, attributes, effects or stored
 * player variables. Curios are put on with wear, and config values are overridden only for the
 * length of a lambda through with(), which puts the old value back even if the body throws.
 * Effects go in through add at amplifier 0. Attribute-packet counts are read back from what the
 * player's connection recorded as sent.
 */
package net.garrabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.item.HomunculusItem;
import net.garrabex.network.GarrabexModData;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeMod;

import static net.garrabex.init.GarrabexModMobEffects.*;

class EffectsFoodTest extends HostTestBase {
	/**
	 * Builds a MobEffectInstance with amplifier 0 lasting the given number of ticks and hands it
	 * to the player's m_7292_, so every effect added through this helper starts at its lowest
	 * level.
	 */
	private static void add(ServerPlayer p, MobEffect effect, int ticks) {
		p.m_7292_(new MobEffectInstance(effect, ticks, 0));
	}

	/**
	 * Counts ClientboundUpdateAttributesPacket objects among everything the player's connection
	 * recorded as sent. The count covers the whole test, not one step.
	 */
	private long attributePackets() {
		return player.f_8906_.sent.stream().filter(ClientboundUpdateAttributesPacket.class::isInstance).count();
	}

	@Test
	void j22EffectsTickAndApply() {
		// The 5 set here is set against the 300 that getAirSupply must return after the single
		// tick below.
		player.m_20301_(5);
		add(player, A_HEAVY_ROCK.get(), 100);
		// Airborne, with the velocity (0.5, -1, 0) and a fall value of 10, so PARACHUTE has
		// something to act on. After one tick x must read 0.49, y -0.6 and the fall value 0.
		player.setOnGround(false);
		player.m_20334_(0.5, -1, 0);
		player.f_19789_ = 10;
		add(player, PARACHUTE.get(), 100);
		add(player, SAD.get(), 100);
		add(player, HAPPY.get(), 100);
		// One tick runs all four effects together, so the assertions below are their combined
		// outcome: a gravity attribute of 0.12, attribute values of 25.0 and 5.0, and a break
		// speed of 5.0.
		host.tick(1);
		assertEquals(300, player.getAirSupply());
		assertEquals(5.0F, player.breakSpeed(null, null));
		assertEquals(0.49, player.m_20184_().f_82479_, 1e-9);
		assertEquals(-0.6, player.m_20184_().f_82480_, 1e-9);
		assertEquals(0.0F, player.f_19789_);
		assertEquals(0.12, player.getAttributeValue(ForgeMod.ENTITY_GRAVITY.get()), 1e-9);
		assertEquals(25.0, player.getAttributeValue(Attributes.f_22276_), 1e-9);
		assertEquals(5.0, player.getAttributeValue(Attributes.f_22283_), 1e-9);
		// After HAPPY is removed and two ticks run, the running count of attribute packets must be
		// exactly 1.
		player.m_21195_(HAPPY.get());
		host.tick(2);
		assertEquals(1, attributePackets());
		// With FREEDOMPERCENT at 20, the 24.0 asserted is 20 × 1.2 and the 1.2 is 1 × 1.2. The
		// config value is restored when the lambda ends.
		with(ConfigConfiguration.FREEDOMPERCENT, 20.0, () -> {
			add(player, FREEDOM.get(), 3);
			assertEquals(24.0, player.getAttributeValue(Attributes.f_22276_), 1e-9);
			assertEquals(1.2, player.getAttributeValue(Attributes.f_22281_), 1e-9);
		});
		// FREEDOM was added for only 3 ticks, so 5 ticks outlast it. The attribute falls back to
		// 20, and the change brings the packet count to 2.
		host.tick(5);
		assertFalse(player.m_21023_(FREEDOM.get()));
		assertEquals(20.0, player.getAttributeValue(Attributes.f_22276_), 1e-9);
		assertEquals(2, attributePackets());
	}

	@Test
	void j23HomunculusClearsListedEffectsForHealthOrXp() {
		// The first clear costs health: both listed effects are gone after one tick, the
		// HOMUNCULUS effect is now present, and health reads 18.
		assertTrue(wear(player, GarrabexModItems.HOMUNCULUS.get()));
		add(player, MobEffects.f_19597_, 200);
		add(player, TETANUS.get(), 200);
		host.tick(1);
		assertFalse(player.m_21023_(MobEffects.f_19597_));
		assertFalse(player.m_21023_(TETANUS.get()));
		assertTrue(player.m_21023_(HOMUNCULUS.get()));
		assertEquals(18.0F, player.m_21223_());
		// While the HOMUNCULUS effect lasts, a re-added listed effect is still cleared, but health
		// stays at 18, so nothing is paid a second time.
		add(player, MobEffects.f_19597_, 200);
		host.tick(1);
		assertFalse(player.m_21023_(MobEffects.f_19597_));
		assertEquals(18.0F, player.m_21223_());

		// HOMUNCULUS_2 pays in XP instead. The first amount given does not clear the effect; after
		// the second it is cleared, totalExperience reads 10 and health is untouched at 20.
		ServerPlayer second = host.join("Second");
		assertTrue(wear(second, GarrabexModItems.HOMUNCULUS_2.get()));
		add(second, MobEffects.f_19597_, 200);
		second.m_6756_(49);
		host.tick(1);
		assertTrue(second.m_21023_(MobEffects.f_19597_));
		second.m_6756_(11);
		host.tick(1);
		assertFalse(second.m_21023_(MobEffects.f_19597_));
		assertTrue(second.m_21023_(HOMUNCULUS_2.get()));
		assertEquals(10, second.totalExperience);
		assertEquals(20.0F, second.m_21223_());
	}

	@Test
	void j24CruelFateBlocksHealingOthersRaiseIt() {
		// While CRUEL_FATE is worn, the health set to 10 is still 10 after a heal of 4.
		assertTrue(wear(player, GarrabexModItems.CRUEL_FATE.get()));
		player.m_21153_(10);
		player.m_5634_(4);
		assertEquals(10.0F, player.m_21223_());
		// Starting from game time 78, the first tick adds no f_19606_ effect and the next tick
		// adds it at amplifier 2.
		host.server.getLevelData().setGameTime(78);
		host.tick(1);
		assertFalse(player.m_21023_(MobEffects.f_19606_));
		host.tick(1);
		assertEquals(2, player.m_21124_(MobEffects.f_19606_).m_19564_());

		// A second player wearing both of these curios heals more than asked for: healing 5 from
		// 10 lands at 16.5, a gain of 6.5.
		ServerPlayer second = host.join("Second");
		assertTrue(wear(second, GarrabexModItems.HEARTFELT_CONFESSION.get()));
		assertTrue(wear(second, GarrabexModItems.UNCONDITIONAL_LOVE.get()));
		second.m_21153_(10);
		second.m_5634_(5);
		assertEquals(16.5F, second.m_21223_(), 1e-5);
	}

	@Test
	void j25FoodEffectsAndClayVessel() {
		// HUNGER_TABLETS give SOOTHED for 6000 ticks and remove both effects added first. While
		// SOOTHED lasts, f_19612_ added again does not stay.
		add(player, MobEffects.f_19604_, 200);
		add(player, MobEffects.f_19612_, 200);
		player.finishEating(new ItemStack(GarrabexModItems.HUNGER_TABLETS.get()));
		assertEquals(6000, player.m_21124_(SOOTHED.get()).m_19557_());
		assertFalse(player.m_21023_(MobEffects.f_19604_) || player.m_21023_(MobEffects.f_19612_));
		add(player, MobEffects.f_19612_, 200);
		assertFalse(player.m_21023_(MobEffects.f_19612_));

		// The instance read into regen must last 200 ticks at amplifier 2.
		player.finishEating(new ItemStack(GarrabexModItems.PIECE_OF_LOVE.get()));
		MobEffectInstance regen = player.m_21124_(MobEffects.f_19605_);
		assertEquals(200, regen.m_19557_());
		assertEquals(2, regen.m_19564_());

		// With TICK worn, eating the vanilla item gives f_19614_ lasting 200 ticks.
		assertTrue(wear(player, GarrabexModItems.TICK.get()));
		player.finishEating(new ItemStack(Items.f_42580_));
		assertEquals(200, player.m_21124_(MobEffects.f_19614_).m_19557_());

		// With an empty vessel, using it at a level of 14 leaves the level at 14 and plays
		// f_11810_. The two foods eaten next store 6.0 in VesselFood.
		assertTrue(wear(player, GarrabexModItems.CLAY_VESSEL.get()));
		player.m_36324_().m_38705_(14);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GarrabexModItems.CLAY_VESSEL.get()));
		player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(14, player.m_36324_().m_38702_());
		assertEquals(SoundEvents.f_11810_, level.playedSounds.get(level.playedSounds.size() - 1));
		player.finishEating(new ItemStack(Items.f_42580_));
		player.finishEating(new ItemStack(Items.f_42580_));
		GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(player);
		assertEquals(6.0, vars.VesselFood);
		// With the level back at 14, using the vessel reaches 20 (14 + 6), empties VesselFood to 0
		// and plays f_11813_.
		player.m_36324_().m_38705_(14);
		player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(20, player.m_36324_().m_38702_());
		assertEquals(0.0, vars.VesselFood);
		assertEquals(SoundEvents.f_11813_, level.playedSounds.get(level.playedSounds.size() - 1));
	}

	/** Homunculus II checks the XP held against the cost; each of xpForLevel's three bands, at its edge. */
	@Test
	void homunculus2XpForLevelBands() {
		// Each case sets the config cost to the XP held plus the extra in c[2], so the effect
		// should stay only when the cost exceeds what the level holds.
		assertTrue(wear(player, GarrabexModItems.HOMUNCULUS_2.get()));
		// level, XP held, cost beyond it: one short in the first band, exactly enough in the others
		int[][] cases = { { 16, 352, 1 }, { 17, 394, 0 }, { 32, 1628, 0 } };
		for (int[] c : cases) {
			int cost = c[1] + c[2];
			with(ConfigConfiguration.HOMUNCULUS2XP, (double) cost, () -> {
				// The two fields are reset for each case. HOMUNCULUS_2 is removed first because,
				// as in j23, an active effect skips paying and would hide the check.
				player.f_36078_ = c[0];
				player.f_36080_ = 0;
				player.m_21195_(HOMUNCULUS_2.get());
				add(player, MobEffects.f_19597_, 200);
				host.tick(1);
				// Example: at level 16 with 352 held, a cost of 353 keeps the effect; at levels 17
				// and 32 the cost equals what is held, so the effect is cleared.
				assertEquals(cost > c[1], player.m_21023_(MobEffects.f_19597_), "level " + c[0] + " cost " + cost);
			});
		}
	}

	@Test
	void homunculusEffectIdParsing() {
		// A bare name lands in the minecraft namespace and merges with its explicit duplicate into
		// one set entry. The malformed "Bad Id!" is dropped, and the namespaced mod id is kept.
		Set<ResourceLocation> ids = HomunculusItem.parseEffectIds(List.of("poison", "minecraft:poison", "Bad Id!", "garrabex:tetanus"));
		assertEquals(Set.of(new ResourceLocation("minecraft", "poison"), new ResourceLocation("garrabex", "tetanus")), ids);
	}
}
