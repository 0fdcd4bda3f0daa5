/*
 * Exercises the mimic ring's summoned entity, player-variable saving and syncing, and client-side
 * rendering, driving the server player and the client's local player in one process. Ring actions
 * reach the server as CurioActionMessage through PACKET_HANDLER, whose deliveredToServer and
 * deliveredToClient lists record the traffic that the assertions read. Mimics are found by
 * scanning every server level for the PLAYER_MIMIC type. The client throttle is tested with real
 * sleeps, while cooldowns and particle lifetimes are counted in ticks.
 */
package net.garrabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.garrabex.client.particle.FallingDollParticle;
import net.garrabex.client.particle.StuckNailParticle;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.entity.PlayerMimicEntity;
import net.garrabex.init.GarrabexModEntities;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.network.CurioActionMessage;
import net.garrabex.network.GarrabexModData;
import net.garrabex.network.GarrabexModData.MapVariables;
import net.garrabex.network.GarrabexModData.PlayerVariables;
import net.garrabex.network.GarrabexModData.SavedDataSyncMessage;
import net.garrabex.network.GarrabexModData.WorldVariables;
import net.garrabex.util.CuriosUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.CuriosStandIn;
import top.theillusivec4.curios.api.SlotResult;

class MimicDataClientTest extends HostTestBase {
	private static PlayerVariables vars(Entity e) {
		return GarrabexModData.getPlayerVariables(e);
	}

	private static Minecraft mc() {
		return Minecraft.m_91087_();
	}

	/** The ring's click arriving on the server (the client's throttle is J34's). */
	private void act() {
		GarrabexMod.PACKET_HANDLER.sendToServer(new CurioActionMessage());
	}

	/**
	 * Scans all server levels, not just the test level, so a mimic left in another dimension still
	 * counts.
	 */
	private List<PlayerMimicEntity> mimics() {
		List<PlayerMimicEntity> out = new ArrayList<>();
		for (ServerLevel l : host.server.m_129785_())
			out.addAll(l.m_143280_(GarrabexModEntities.PLAYER_MIMIC.get(), m -> true));
		return out;
	}

	/**
	 * Sneaking plus an action summons a mimic. The assertion fails if a mimic already existed or
	 * none appeared.
	 */
	private PlayerMimicEntity summon() {
		player.setShiftKeyDown(true);
		act();
		assertEquals(1, mimics().size());
		return mimics().get(0);
	}

	/**
	 * Walks the delivered list from its end to find the newest SavedDataSyncMessage. The loop has
	 * no lower bound, so callers must make sure such a message was sent.
	 */
	private static SavedDataSyncMessage lastSavedSync() {
		List<Object> d = GarrabexMod.PACKET_HANDLER.deliveredToClient;
		for (int i = d.size() - 1;; i--)
			if (d.get(i) instanceof SavedDataSyncMessage m)
				return m;
	}

	/**
	 * Unequips by the slot identifier and index of the first matching stack. get() throws if the
	 * item is not worn.
	 */
	private void takeOff(Item item) {
		SlotResult r = CuriosStandIn.inventory(player).findFirstCurio(item).get();
		CuriosStandIn.unequip(player, r.slotContext().identifier(), r.slotContext().index());
	}

	@Test
	void j34EmptyHandedRightClickSendsActionRodSpursMountRingTogglesMimic() throws Exception {
		Pig pig = new Pig(EntityType.PIG, level);
		level.m_7967_(pig);
		player.startRiding(pig);
		player.setShiftKeyDown(true);
		wear(player, GarrabexModItems.DISCIPLINE_ROD.get());
		wear(player, GarrabexModItems.MIMIC_RING.get());
		LocalPlayer client = mc().f_91074_;
		List<Object> sent = GarrabexMod.PACKET_HANDLER.deliveredToServer;
		// Clearing the list makes sent.size() count only the clicks below.
		sent.clear();
		// Waiting past 250 ms lets any earlier stamp lapse, so the empty-handed click below is not
		// throttled.
		Thread.sleep(260);
		client.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42415_));
		client.rightClickEmpty(InteractionHand.MAIN_HAND); // a full hand sends nothing and stamps nothing
		client.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		client.rightClickEmpty(InteractionHand.MAIN_HAND);
		client.rightClickBlock(new BlockPos(0, 63, 0)); // within 250 ms: dropped
		// Only the empty-handed click got through: the full-hand click sent nothing, and the block
		// click came within 250 ms of it.
		assertEquals(1, sent.size());
		// That single action fired both curios: the rod took 1 health from the ridden pig and gave
		// it f_19596_ at amplifier 2, and the ring, with the player sneaking, summoned one mimic.
		assertEquals(pig.m_21233_() - 1, pig.m_21223_());
		assertEquals(2, pig.m_21124_(MobEffects.f_19596_).m_19564_());
		assertEquals(1, mimics().size());
		// After another 260 ms the block click passes the throttle, and this second action removes
		// the mimic.
		Thread.sleep(260);
		client.rightClickBlock(new BlockPos(0, 63, 0));
		assertEquals(2, sent.size());
		assertTrue(mimics().isEmpty());
	}

	@Test
	void j35MimicMirrorsOwnerAbsorbsDamageAndRecallsWithCooldown() {
		wear(player, GarrabexModItems.MIMIC_RING.get());
		// The 30 applied to the owner is expected back as the mimic's m_21233_() after ticking.
		player.m_21051_(Attributes.f_22276_).m_22100_(30);
		player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
		PlayerMimicEntity mimic = summon();
		player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42415_));
		// The client's copy of mimicUUID already matches straight after summoning.
		assertEquals(mimic.m_20149_(), vars(mc().f_91074_).mimicUUID);
		// Ten ticks let the mimic copy the name, the max health of 30, the held item and the
		// effect amplifier, while its current health stays at 20.
		host.tick(10);
		assertEquals("Tester's Mimic", mimic.m_7755_().getString());
		assertEquals(30, mimic.m_21233_());
		assertEquals(20, mimic.m_21223_());
		assertSame(Items.f_42415_, mimic.m_21205_().m_41720_());
		assertEquals(1, mimic.m_21124_(MobEffects.f_19596_).m_19564_());
		// A hit of 10 on the owner is shared: the owner ends at 13, and the mimic drops from 20 to
		// 17.
		player.m_6469_(level.m_269111_().m_269425_(), 10);
		assertEquals(13, player.m_21223_(), 1e-4);
		assertEquals(17, mimic.m_21223_(), 1e-4);
		assertFalse(player.attack(mimic));
		host.tick(1);
		// A heal of 4 on the owner reaches the mimic too, taking it from 17 to 21, which its max
		// of 30 allows.
		player.m_5634_(4);
		host.tick(1);
		assertEquals(21, mimic.m_21223_(), 1e-4);
		// With an empty hand, the action recalls the mimic and sets mimicCooldown to 300. A second
		// action during the cooldown summons nothing and reports 15s, which is 300 ticks at 20
		// ticks per second.
		player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		act();
		assertTrue(mimic.m_213877_());
		assertEquals(300, vars(player).mimicCooldown);
		act();
		assertTrue(mimics().isEmpty());
		assertEquals("§cMimic Ring is on cooldown for 15s!", player.messages.get(player.messages.size() - 1).getString());
	}

	@Test
	void j35MimicDiesStartsCooldownDespawnsAndScalesToOwnersHits() {
		wear(player, GarrabexModItems.MIMIC_RING.get());
		player.m_21051_(Attributes.f_22281_).m_22118_(new AttributeModifier(UUID.randomUUID(), "t", 5, AttributeModifier.Operation.ADDITION));
		PlayerMimicEntity mimic = summon();
		player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42415_));
		// A second mimic with the same owner, spawned directly, is removed within ten ticks.
		PlayerMimicEntity extra = GarrabexModEntities.PLAYER_MIMIC.get().m_20615_(level);
		extra.m_21828_(player);
		level.m_7967_(extra);
		Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
		level.m_7967_(zombie);
		player.attack(zombie); // a hit of 6 against a base of 1
		host.tick(10);
		assertTrue(extra.m_213877_());
		// The mimic's f_22281_ follows the owner's hit, 6, and drops back to 1 once a different
		// item is in hand.
		assertEquals(6, mimic.m_21051_(Attributes.f_22281_).m_22135_(), 1e-4);
		player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42417_));
		host.tick(10);
		assertEquals(1, mimic.m_21051_(Attributes.f_22281_).m_22135_(), 1e-4);
		// Killing the mimic starts the 300-tick cooldown and clears mimicUUID.
		mimic.m_6469_(level.m_269111_().m_269425_(), 1000);
		assertEquals(300, vars(player).mimicCooldown);
		assertEquals("", vars(player).mimicUUID);
		// 300 ticks run the cooldown out, so the summons in the loop can succeed.
		host.tick(300);
		player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		// Each runnable is one way the mimic must go away: taking the ring off, changing
		// dimension, respawning or leaving. The respawn replaces the player field, so later steps
		// act on the new object.
		List<Runnable> despawners = List.of(() -> takeOff(GarrabexModItems.MIMIC_RING.get()),
				() -> host.server.changeDimension(player, Level.f_46429_), () -> player = host.server.respawn(player, true),
				() -> host.server.removePlayer(player));
		for (Runnable despawn : despawners) {
			mimic = summon();
			despawn.run();
			assertTrue(mimic.m_213877_());
			assertEquals("", vars(player).mimicUUID);
			// The ring is put back on only where the previous step left it unworn.
			if (!CuriosUtil.isEquipped(player, GarrabexModItems.MIMIC_RING.get()))
				wear(player, GarrabexModItems.MIMIC_RING.get());
		}
	}

	@Test
	void j36PlayerVariablesSaveLoadCloneAndSync() {
		// Every field is set to a non-default value, so a round trip that loses one fails the
		// comparison.
		PlayerVariables v = vars(player);
		v.PlayerShader = "desat";
		v.FinalDiceNum = 1;
		v.FinalDiceEffectNum = 2;
		v.HomunculusCooldown = 3;
		v.TelephoneTimer = 5;
		v.TVShowOn = v.TVShowAvailable = v.UnconditionalLoveActive = v.isFalling = v.appearMimic = true;
		v.VesselFood = 4;
		v.mimicCooldown = 40;
		v.mimicUUID = new UUID(1, 2).toString();
		v.hourglassHp = 7;
		v.hourglassTimer = 8;
		v.babySpeed = 9;
		CompoundTag all = v.serializeNBT();
		CompoundTag saved = player.saveData();
		// Leaving, then rejoining as a new ServerPlayer loaded from the saved data, checks that
		// the values persist and reach the client.
		host.server.removePlayer(player);
		player = new ServerPlayer(host.server, level, "Tester");
		player.loadData(saved);
		mc().joinWorld(player);
		host.server.addPlayer(player);
		assertEquals(40, vars(mc().f_91074_).mimicCooldown);
		assertEquals(7, vars(mc().f_91074_).hourglassHp);
		player = host.respawn(player); // alive: not a death, all is copied
		assertEquals(all, vars(mc().f_91074_).serializeNBT());
		// After a death, only PlayerShader and VesselFood carry over; every other field equals a
		// new PlayerVariables.
		player.m_6469_(level.m_269111_().m_269425_(), 1000);
		player = host.respawn(player);
		PlayerVariables kept = new PlayerVariables();
		kept.PlayerShader = "desat";
		kept.VesselFood = 4;
		assertEquals(kept.serializeNBT(), vars(mc().f_91074_).serializeNBT());
		// Changing dimension pushes the player variables to the client (TelephoneTimer 9) and
		// sends a type-1 saved-data sync whose data is the client level's WorldVariables.
		vars(player).TelephoneTimer = 9;
		GarrabexMod.PACKET_HANDLER.deliveredToClient.clear();
		host.server.changeDimension(player, Level.f_46429_);
		assertEquals(9, vars(mc().f_91074_).TelephoneTimer);
		assertEquals(1, lastSavedSync().dataType);
		assertSame(lastSavedSync().data, WorldVariables.get(mc().level));
		// MapVariables is one object shared across levels, while WorldVariables differs per level.
		// Syncing from the nether marks the shared object dirty, and the newest sync carries the
		// client's MapVariables.
		ServerLevel nether = host.server.m_129880_(Level.f_46429_);
		assertSame(MapVariables.get(level), MapVariables.get(nether));
		assertNotSame(WorldVariables.get(level), WorldVariables.get(nether));
		MapVariables.get(nether).syncData(nether);
		assertTrue(MapVariables.get(level).isDirty());
		assertSame(lastSavedSync().data, MapVariables.get(mc().level));
	}

	@Test
	void j37MasksSetPostEffectsParticlesMoveAndFadeMimicUsesOwnerSkin() {
		// At each step, the post chain active is the one named for the curio just put on. With all
		// three masks removed there is none.
		wear(player, GarrabexModItems.VILLAGER_MASK.get());
		host.tick(1);
		assertEquals("garrabex:shaders/post/villager.json", mc().f_91063_.m_109149_().m_110022_());
		wear(player, GarrabexModItems.SECONDHAND_GAS_MASK.get());
		host.tick(1);
		assertEquals("garrabex:shaders/post/gasmask.json", mc().f_91063_.m_109149_().m_110022_());
		wear(player, GarrabexModItems.REGRET_OF_A_SALARYMAN.get());
		host.tick(1);
		PostChain chain = mc().f_91063_.m_109149_();
		assertEquals("garrabex:shaders/post/desat.json", chain.m_110022_());
		for (Item mask : List.of(GarrabexModItems.VILLAGER_MASK.get(), GarrabexModItems.SECONDHAND_GAS_MASK.get(), GarrabexModItems.REGRET_OF_A_SALARYMAN.get()))
			takeOff(mask);
		host.tick(1);
		assertNull(mc().f_91063_.m_109149_());

		// The server's sends reach the client's particle engine: a doll from a cancelled hit, a nail from a Tetanus hit on a mob.
		wear(player, GarrabexModItems.ARMORED_KNIGHT_DOLL.get());
		// At a DOLLCHANCE of 1.0 this hit is cancelled, and the call returns false.
		with(ConfigConfiguration.DOLLCHANCE, 1.0, () -> assertFalse(player.m_6469_(level.m_269111_().m_269425_(), 2)));
		Pig pig = EntityType.PIG.m_20615_(level);
		pig.setPos(2.5, 64, 0.5);
		level.m_7967_(pig);
		pig.m_7292_(new MobEffectInstance(GarrabexModMobEffects.TETANUS.get(), 100, 0));
		pig.m_6469_(level.m_269111_().m_269425_(), 1);
		// The engine holds the particles in the order they were sent: the doll first, then the
		// nail.
		Particle doll = mc().particleEngine.particles.get(0), nail = mc().particleEngine.particles.get(1);
		assertInstanceOf(FallingDollParticle.class, doll);
		assertInstanceOf(StuckNailParticle.class, nail);
		double dollY = doll.getY();
		host.tick(5);
		assertTrue(doll.getY() > dollY);
		host.tick(7);
		// The nail sits at 0.6 of the pig's height above its position and is still fully opaque.
		assertEquals(pig.m_20186_() + pig.m_20206_() * 0.6, nail.getY(), 1e-9);
		assertEquals(1, nail.getAlpha());
		// After 12 ticks the doll's y is its start + 12 × 0.2 − 0.04 × 78, where 78 = 1 + 2 + … +
		// 12. This fits a starting rise of 0.2 that shrinks by 0.04 each tick.
		assertEquals(dollY + 12 * 0.2 - 0.04 * 78, doll.getY(), 1e-4);
		// At the nail's full lifetime its alpha is 0, yet it is still alive.
		host.tick(nail.getLifetime() - 12);
		assertEquals(0, nail.getAlpha());
		assertTrue(nail.isAlive());
		int life = doll.getLifetime(), half = life / 2;
		// At that age the doll is in the second half of its life, and its alpha is 1 minus the
		// share of that half already elapsed.
		assertEquals(1 - (float) (nail.getLifetime() - half) / (life - half), doll.getAlpha(), 1e-6);
		// One tick past the doll's lifetime, both particles are gone.
		host.tick(doll.getLifetime() + 1 - nail.getLifetime());
		assertFalse(nail.isAlive());
		assertFalse(doll.isAlive());

		// An unowned mimic renders with the default skin for its own UUID; once owned by the
		// client player, it uses that player's skin.
		PlayerMimicEntity mimic = GarrabexModEntities.PLAYER_MIMIC.get().m_20615_(mc().level);
		var renderer = EntityRenderers.createRenderer(GarrabexModEntities.PLAYER_MIMIC.get());
		assertEquals(DefaultPlayerSkin.m_118627_(mimic.m_20148_()), renderer.m_5478_(mimic));
		mimic.m_21828_(mc().f_91074_);
		mc().f_91074_.skin = new ResourceLocation("garrabex", "skins/tester.png");
		assertEquals(mc().f_91074_.skin, renderer.m_5478_(mimic));
	}
}
