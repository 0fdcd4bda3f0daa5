/*
 * Forge event handlers that carry out the effects of the mod's curio items and mob effects on
 * hits, damage, healing, deaths, effect changes, trades, sleep, item use and the player mimic.
 * Most handlers first check m_5776_, then test CuriosUtil.isEquipped for each item, and then
 * change the event's amount, cancel it or apply effects. A hit passes through onLivingHurt at
 * normal priority, then onRecordMimicDamage at LOWEST priority, then onLivingDamage, and each one
 * sees the amount the one before it left. State is shared through the GarrabexModData player
 * variables (dice, baby speed, vessel food, mimic UUID and cooldown), a kinetic hit counter in
 * entity persistent data, and two static flags. One flag lets clearProtectedEffects get past the
 * Tetanus removal guard, and the other stops Pelmany reflection from recursing. Some steps run
 * later through GarrabexMod.queueServerWork or a TickTask.
 */
package net.garrabex.event;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.garrabex.GarrabexMod;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.entity.PlayerMimicEntity;
import net.garrabex.init.GarrabexModEntities;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.init.GarrabexModParticles;
import net.garrabex.init.GarrabexModSounds;
import net.garrabex.item.BabyItem;
import net.garrabex.item.FiberglassCloakItem;
import net.garrabex.item.Homunculus2Item;
import net.garrabex.item.HomunculusItem;
import net.garrabex.item.RotgutItem;
import net.garrabex.network.LovePopMessage;
import net.garrabex.network.GarrabexModData;
import net.garrabex.util.CuriosUtil;

import org.joml.Vector3f;

import top.theillusivec4.curios.api.event.CurioChangeEvent;

@Mod.EventBusSubscriber(modid = "garrabex")
public class GarrabexModEvents {
	/**
	 * Only vanilla crits with the Loaded Dice equipped roll. Two independent d6 rolls pick the
	 * strength (roll) and the effect (whichEffect), and both are stored in the player variables
	 * and synced before anything is shown.
	 */
	@SubscribeEvent
	public static void onCriticalHit(CriticalHitEvent event) {
		if (!event.isVanillaCritical())
			return;
		Player player = event.getEntity();
		Level level = player.m_9236_();
		if (level.m_5776_())
			return;
		if (!CuriosUtil.isEquipped(player, GarrabexModItems.LOADED_DICE.get()))
			return;

		RandomSource random = player.m_217043_();
		int roll = random.m_188503_(6) + 1;
		int whichEffect = random.m_188503_(6) + 1;

		GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(player);
		vars.FinalDiceNum = roll;
		vars.FinalDiceEffectNum = whichEffect;
		vars.syncPlayerVariables(player);

		// server cycles the d6 display over the five ticks before landing
		level.m_5594_(null, player.m_20183_(), GarrabexModSounds.DICEROLL.get(), SoundSource.NEUTRAL, 1, 1);

		// For the reveal below, effects 1 to 3 count as bad and 4 to 6 as good; 6 falls to the
		// default.
		MobEffect effect = switch (whichEffect) {
			case 1 -> MobEffects.f_19597_;
			case 2 -> MobEffects.f_19610_;
			case 3 -> MobEffects.f_19614_;
			case 4 -> MobEffects.f_19596_;
			case 5 -> MobEffects.f_19605_;
			default -> MobEffects.f_19600_;
		};
		// Duration and amplifier both scale with the roll: a roll of 4 gives 80 ticks at amplifier
		// 3.
		player.m_7292_(new MobEffectInstance(effect, roll * 20, roll - 1));

		// cycle d6s on the action bar until the final reveal
		for (int tick = 1; tick <= 5; tick++) {
			// Each cycling message draws a fresh random number, so the faces shown here have no
			// link to roll.
			GarrabexMod.queueServerWork(tick, () -> player.m_5661_(
					Component.m_237113_("Roll: " + (player.m_217043_().m_188503_(6) + 1)), true));
		}
		// This is queued at 6, one past the last cycling message, so the real roll is the last one
		// shown. For example, whichEffect 5 plays the good sound at pitch 1, while 2 plays the
		// other sound at pitch 1.1.
		GarrabexMod.queueServerWork(6, () -> {
			boolean goodEffect = whichEffect > 3;
			level.m_5594_(null, player.m_20183_(),
					goodEffect ? SoundEvents.f_11871_ : SoundEvents.f_12506_, SoundSource.NEUTRAL,
					1, goodEffect ? 1 : 1.1f);
			player.m_5661_(Component.m_237113_(
					"Roll: " + (goodEffect ? "§2" : "§4") + roll + "§r"), true);
		});
	}

	/**
	 * Applies each curio and effect rule to one incoming hit in a fixed order. Each step sees the
	 * amount as changed by the steps above it, and the Innocence and doll branches cancel and
	 * return, which skips everything after them.
	 */
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		LivingEntity victim = event.getEntity();
		Level level = victim.m_9236_();
		if (level.m_5776_())
			return;
		// attacker is the entity from m_7639_; the knockback step below uses m_7640_ instead.
		Entity attacker = event.getSource().m_7639_();

		// Rotgut and Flight run before the Innocence cancel, so they still fire on hits that
		// Innocence then voids.
		if (victim instanceof Player hitPlayer && attacker instanceof LivingEntity
				&& CuriosUtil.isEquipped(hitPlayer, GarrabexModItems.ROTGUT.get())) {
			RotgutItem.armSwap(hitPlayer);
		}

		if (attacker instanceof LivingEntity flightAttacker && CuriosUtil.isEquipped(victim, GarrabexModItems.FLIGHT.get())) {
			// add flight buffs if not facing the source
			if (!isFacing(victim, flightAttacker)) {
				// Config seconds become ticks, so 2.5 gives 50. Levels are rounded and applied as
				// amplifier level - 1, and a level below 1 skips that buff.
				int dur = (int) Math.round(ConfigConfiguration.FLIGHTDURATION.get() * 20);
				int resist = (int) Math.round(ConfigConfiguration.FLIGHTRESIST.get());
				int speed = (int) Math.round(ConfigConfiguration.FLIGHTSPEED.get());
				if (resist >= 1)
					victim.m_7292_(new MobEffectInstance(MobEffects.f_19606_, dur, resist - 1, false, true));
				if (speed >= 1)
					victim.m_7292_(new MobEffectInstance(MobEffects.f_19596_, dur, speed - 1, false, true));
			}
		}

		if (attacker instanceof LivingEntity innocenceAttacker
				&& CuriosUtil.isEquipped(innocenceAttacker, GarrabexModItems.INNOCENCE.get())) {
			// Innocence on the attacker voids the hit, with a pitch between 0.8 and 1.0.
			level.m_5594_(null, victim.m_20183_(), SoundEvents.f_215675_, SoundSource.NEUTRAL, 1,
					0.8f + ((victim.m_217043_().m_188501_()) * 0.2f));
			event.setCanceled(true);
			return;
		}

		// Applies only to the damage type tested here. nextInt(8) makes the shared 4, 5 case twice
		// as likely (2 in 8) as each other outcome, and the effect lasts 100 ticks at amplifier 1.
		if (attacker instanceof LivingEntity pungentAttacker && event.getSource().m_276093_(DamageTypes.f_268739_)
				&& CuriosUtil.isEquipped(pungentAttacker, GarrabexModItems.PUNGENT_FLOWER.get())) {
			MobEffect effect = switch (victim.m_217043_().m_188503_(8)) {
				case 0 -> MobEffects.f_19614_;
				case 1 -> MobEffects.f_19610_;
				case 2 -> MobEffects.f_216964_;
				case 3 -> MobEffects.f_19613_;
				case 4, 5 -> MobEffects.f_19612_;
				case 6 -> MobEffects.f_19599_;
				default -> MobEffects.f_19597_;
			};
			victim.m_7292_(new MobEffectInstance(effect, 100, 1, false, true));
		}

		// The attacker's percent bonuses are summed before a single multiply, so 10 and 15 give 25
		// and the amount times 1.25, not 1.1 times 1.15.
		if (attacker instanceof LivingEntity bonusAttacker) {
			double bonusPct = 0;
			if (CuriosUtil.isEquipped(bonusAttacker, GarrabexModItems.MALICIOUS_RING.get())) {
				bonusPct += ConfigConfiguration.MALRINGPERCENT.get();
			}
			if (CuriosUtil.isEquipped(bonusAttacker, GarrabexModItems.FLAYING_TOOL.get())) {
				bonusPct += ConfigConfiguration.FLAYINGPERCENT.get();
			}
			// Anything that is not a Mob counts as unaware; a Mob counts only when m_5912_ is
			// false.
			boolean targetUnaware = !(victim instanceof Mob m && m.m_5912_());
			if (targetUnaware && CuriosUtil.isEquipped(bonusAttacker, GarrabexModItems.MALICE.get())) {
				bonusPct += ConfigConfiguration.MALICEPERCENT.get();
				level.m_5594_(null, victim.m_20183_(), SoundEvents.f_215675_, SoundSource.NEUTRAL, 1,
						0.2f + ((victim.m_217043_().m_188501_()) * 0.1f));
			}
			// Malicious Tablet
			if (bonusAttacker instanceof ServerPlayer sp && CuriosUtil.isEquipped(bonusAttacker, GarrabexModItems.MALICIOUS_TABLET.get())) {
				// The bonus grows with the kill statistic until it reaches the cap: 200 kills at
				// 0.1 per kill give 20, which a cap of 15 cuts to 15.
				int killCount = sp.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12936_));
				double mBonus = Math.min(killCount * ConfigConfiguration.MALICIOUSTABLETKILLPERCENT.get(),
						ConfigConfiguration.MALICIOUSTABLETKILLCAP.get());
				bonusPct += mBonus;
			}
			// A zero sum leaves the amount untouched; otherwise capDmg keeps the product a finite
			// float.
			if (bonusPct != 0) {
				event.setAmount(capDmg(event.getAmount() * (1 + (bonusPct / 100))));
			}
		}

		// Uses the direct source entity and skips self-hits. The counter is kept in the victim's
		// persistent data under garrabex:KineticHits, and each hit adds one up to maxHits, so
		// later hits push harder.
		if (event.getSource().m_7640_() instanceof LivingEntity attackerKB && !attackerKB.equals(victim)) {
			if (CuriosUtil.isEquipped(attackerKB, GarrabexModItems.KINETIC_HAND.get())) {
				int maxHits = Math.max(1, (int) Math.round(ConfigConfiguration.KINETICHITS.get()));
				int hits = Math.min(victim.getPersistentData().m_128451_("garrabex:KineticHits") + 1, maxHits);
				victim.getPersistentData().m_128405_("garrabex:KineticHits", hits);
				// Strength grows linearly with the counter: a max level of 4 with maxHits 3 gives
				// 0.67, then 1.33, then 2.0 from the third hit on.
				double strength = Math.max(0, ConfigConfiguration.KINETICMAXLEVEL.get()) * 0.5 * ((double) hits / maxHits);
				// The direction comes from the positions at hit time and is applied one queued
				// tick later, only if the victim still passes m_6084_.
				final double dx = attackerKB.m_20185_() - victim.m_20185_();
				final double dz = attackerKB.m_20189_() - victim.m_20189_();
				if (strength > 0) {
					GarrabexMod.queueServerWork(1, () -> {
						if (victim.m_6084_()) {
							victim.m_147240_(strength, dx, dz);
							victim.f_19864_ = true;
						}
					});
				}
			}
		}

		// The cloak multiplies the amount as it stands after the attacker bonuses and knockback
		// step above.
		if (CuriosUtil.isEquipped(victim, GarrabexModItems.FIBERGLASS_CLOAK.get())) {
			event.setAmount(capDmg(event.getAmount() * ConfigConfiguration.FIBERGLASSDAMAGE.get()));
			// redirect mob so aggro dies with the cloak
			if (attacker instanceof Mob mobAttacker
					&& FiberglassCloakItem.isCloaked(victim, level.m_46467_())) {
				FiberglassCloakItem.clearAggroToward(mobAttacker, victim);
			}
		}

		// A hit on a Tetanus carrier that lacks Sepsis triggers the burst. Sepsis is added first,
		// and onTetanusApplicable denies Tetanus while Sepsis lasts, so the Crown of Nails reapply
		// further down does nothing to this victim until Sepsis ends.
		if (victim.m_21023_(GarrabexModMobEffects.TETANUS.get()) && !victim.m_21023_(GarrabexModMobEffects.SEPSIS.get())) {
			// add sepsis and cut health by the tetanus percent
			victim.m_7292_(
					new MobEffectInstance(GarrabexModMobEffects.SEPSIS.get(), (int) ((double) ConfigConfiguration.SEPSISLENGTH.get()), 0));
			double tetanusHPpercent = ConfigConfiguration.TETANUSPERCENT.get();
			if (CuriosUtil.isEquipped(victim, GarrabexModItems.CROWN_OF_NAILS.get())) {
				tetanusHPpercent = tetanusHPpercent * ConfigConfiguration.CONSELFDMGMULT.get();
			}
			// The cut is taken from current health, not max: 20 health at 25% becomes 15, and if
			// the Crown doubles that to 50% it becomes 10. A percent of 100 or more leaves 0.
			victim.m_21153_((float) (victim.m_21223_()
					* Math.max(0, 1 - (tetanusHPpercent / 100))));
			level.m_5594_(null, victim.m_20183_(), GarrabexModSounds.TETANUS.get(),
					SoundSource.NEUTRAL, 1, 0.7f + ((victim.m_217043_().m_188501_()) * 0.3f));
			// Don't post nails for players
			if (level instanceof ServerLevel nailLevel && !(victim instanceof Player)) {
				// The nail starts at the top of the head and moves to 60% of the height; outward
				// puts it half the width plus 0.2 out along the facing direction.
				final double yStart = victim.m_20186_() + victim.m_20206_();
				final double yEnd = victim.m_20186_() + (victim.m_20206_() * 0.6);
				// with a count of 0 the offset becomes the particle's motion, so the nail
				// moves from head height down to chest height in front of the entity
				Vec3 facing = Vec3.m_82498_(0, victim.m_146908_());
				double outward = victim.m_20205_() * 0.5 + 0.2;
				double x = victim.m_20185_() + facing.f_82479_ * outward;
				double z = victim.m_20189_() + facing.f_82481_ * outward;
				nailLevel.m_8767_(GarrabexModParticles.STUCK_NAIL.get(), x, yStart, z,
						0, 0, yEnd - yStart, 0, 1.0);
			}
		}

		// The wearer and the attacker both get milk-proof Tetanus for the configured ticks, so the
		// wearer's next hit can trigger the Sepsis burst above.
		if (CuriosUtil.isEquipped(victim, GarrabexModItems.CROWN_OF_NAILS.get())) {
			int conLength = (int) ((double) ConfigConfiguration.CONLENGTH.get());
			victim.m_7292_(milkProofTetanus(conLength));
			if (attacker instanceof LivingEntity attackerNails) {
				attackerNails.m_7292_(milkProofTetanus(conLength));
			}
		}

		if (CuriosUtil.isEquipped(victim, GarrabexModItems.RUSTED_NAIL.get())) {
			victim.m_7292_(milkProofTetanus(120));
		}

		// The attacker gets the effect for 200 ticks at amplifier level - 1; a rounded level under
		// 1 gives nothing.
		if (CuriosUtil.isEquipped(victim, GarrabexModItems.PELMEN.get()) && attacker instanceof LivingEntity tantrumAttacker) {
			int tantrumLevel = (int) Math.round(ConfigConfiguration.PELMENSTRENGTH.get());
			if (tantrumLevel >= 1)
				tantrumAttacker.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, tantrumLevel - 1, false, true));
		}

		if (CuriosUtil.isEquipped(victim, GarrabexModItems.PELMEN_2.get()) && attacker instanceof LivingEntity parkourAttacker) {
			// Give your attacker Speed
			int parkourLevel = (int) Math.round(ConfigConfiguration.PELMEN2SPEED.get());
			if (parkourLevel >= 1)
				parkourAttacker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, parkourLevel - 1, false, true));
		}

		// Fires when either side is wearing Pelmen 3.
		if (attacker instanceof LivingEntity furryAttacker
				&& (CuriosUtil.isEquipped(victim, GarrabexModItems.PELMEN_3.get())
				|| CuriosUtil.isEquipped(furryAttacker, GarrabexModItems.PELMEN_3.get()))) {
			pelmen3Launch(victim, furryAttacker);
		}

		// Pelmany: reflect and reduce damage while active
		if (victim.m_21023_(GarrabexModMobEffects.PELMANY.get())
				&& !pelmanyReflecting
				&& attacker instanceof LivingEntity pelAtk
				&& pelAtk != victim
				&& event.getAmount() > 0) {
			// dmg is read once, after every step above, and reflection, reduction and absorption
			// all use this figure. The reflected hit posts its own hurt event, and the
			// pelmanyReflecting test keeps that event from reflecting again.
			float dmg = event.getAmount();
			// REFLECT
			float reflect = (float) (dmg * ConfigConfiguration.PELMANYREFLECTPERCENT.get() / 100.0);
			if (reflect > 0f) {
				// The flag is raised around the reflected hit so a Pelmany attacker's handler does
				// not bounce it back. finally clears the flag even if the hit throws, because a
				// flag left set would block reflection for every entity.
				pelmanyReflecting = true;
				try {
					DamageSource src = (victim instanceof Player pl)
							? victim.m_269291_().m_269075_(pl)
							: victim.m_269291_().m_269374_(victim);
					pelAtk.m_6469_(src, reflect);
				} finally {
					pelmanyReflecting = false;
				}
				// visual: grey→indigo→green dust line from the victim to the attacker
				if (level instanceof ServerLevel pelLevel) {
					damageParticleLine(pelLevel, victim, pelAtk,
							new Vector3f(0.6f, 0.6f, 0.6f),
							new Vector3f(0.6f, 0.1f, 0.8f),
							new Vector3f(0.2f, 0.8f, 0.2f));
				}
			}
			// DAMAGE REDUCTION: scale this incoming hit
			double reducePct = ConfigConfiguration.PELMANYREDUCEPERCENT.get() / 100.0;
			// A 40% reduction turns 10 into 6.
			if (reducePct > 0.0) {
				event.setAmount((float) (dmg * (1.0 - reducePct)));
			}
			// ABSORPTION: granted on the next server tick
			float absorb = (float) (dmg * ConfigConfiguration.PELMANYABSORBPERCENT.get() / 100.0);
			int secs = (int) Math.round(ConfigConfiguration.PELMANYABSORBSECONDS.get());
			if (absorb > 0f && secs > 0 && victim.m_20194_() != null) {
				// The absorption level is the absorb amount in quarters, rounded, minus one,
				// floored at 0: 5 gives round(1.25) - 1 = 0, and 10 gives round(2.5) - 1 = 2.
				int absLevel = Math.max(0, (int) Math.round(absorb / 4.0) - 1);
				MinecraftServer srv = victim.m_20194_();
				// This runs as a TickTask one past the server's current tick count and is skipped
				// if the victim no longer passes m_6084_ by then.
				srv.m_6937_(new TickTask(srv.m_129921_() + 1, () -> {
					if (!victim.m_6084_()) return;
					victim.m_7292_(new MobEffectInstance(MobEffects.f_19617_, secs * 20, absLevel,
							false, false, true));
				}));
			}
		}

		if (CuriosUtil.isEquipped(victim, GarrabexModItems.ARMORED_KNIGHT_DOLL.get())) {
			RandomSource random = victim.m_217043_();
			// One hit in dollChance is voided, so 4 gives 25%. Math.max keeps nextInt from getting
			// 0 when the config is below 1.
			int dollChance = Math.max(1, (int) ((double) ConfigConfiguration.DOLLCHANCE.get()));
			if (random.m_188503_(dollChance) == 0) {
				level.m_5594_(null, victim.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1, 1);
				if (level instanceof ServerLevel dollLevel) {
					// launch a doll upward with a little sideways jitter
					dollLevel.m_8767_(GarrabexModParticles.FALLING_DOLL.get(),
							victim.m_20185_(), victim.m_20186_() + victim.m_20206_() * 0.6, victim.m_20189_(), 0,
							(random.m_188500_() - 0.5) * 0.08, 0.2, (random.m_188500_() - 0.5) * 0.08, 1.0);
				}
				// The cancel and return skip Guts, Baby, the damage-changing items below and mimic
				// absorption.
				event.setCanceled(true);
				return;
			}
		}

		if (victim instanceof ServerPlayer sp && CuriosUtil.isEquipped(victim, GarrabexModItems.GUTS.get())) {
			// The reduction is a percent per death up to the cap: 12 deaths at 2 give 24, which a
			// cap of 20 cuts to 20, so the hit is multiplied by 0.8.
			int deaths = sp.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12935_));
			double reduction = Math.min(deaths * ConfigConfiguration.GUTSDAMAGEREDUCTIONPERDEATH.get(),
					ConfigConfiguration.GUTSDAMAGEREDUCTIONCAP.get());
			event.setAmount((float) (event.getAmount() * (1 - reduction / 100.0)));
		}

		// Only hits still above 0 after the steps above take speed from Baby.
		if (victim instanceof ServerPlayer babyPlayer && event.getAmount() > 0
				&& CuriosUtil.isEquipped(victim, GarrabexModItems.BABY.get())) {
			GarrabexModData.PlayerVariables bvars = GarrabexModData.getPlayerVariables(babyPlayer);
			if (bvars.babySpeed > 0) { // skip the attribute write entirely when there's no bonus left to lose
				bvars.babySpeed = Math.max(0, bvars.babySpeed - ConfigConfiguration.BABYPERHIT.get());
				BabyItem.applyModifier(babyPlayer, bvars.babySpeed);
			}
		}

		// Shattered Tablet: the wearer takes extra damage
		if (CuriosUtil.isEquipped(victim, GarrabexModItems.SHATTERED_TABLET.get())) {
			// Shattered Tablet raises the amount and the two rings after it lower it, one after
			// another, so they compound: 10 at +50%, -20% and -10% becomes 15, then 12, then 10.8.
			event.setAmount(capDmg(event.getAmount() * (1 + (ConfigConfiguration.SHATTEREDTABLETPERCENT.get() / 100))));
		}

		if (CuriosUtil.isEquipped(victim, GarrabexModItems.ENLIGHTENING_RING.get())) {
			// reduce damage by configured percent
			event.setAmount((float) (event.getAmount() * (1 - ConfigConfiguration.ENLIGHTENINGRINGPERCENT.get() / 100)));
		}

		if (CuriosUtil.isEquipped(victim, GarrabexModItems.HARMONY.get())) {
			event.setAmount((float) (event.getAmount() * (1 - ConfigConfiguration.HARMONYPERCENT.get() / 100)));
		}

		// Mimic absorption runs last, on the final amount, and is skipped when the owner or the
		// mimic is the attacker.
		if (victim instanceof Player mimicOwner && level instanceof ServerLevel mimicLevel) {
			double absorbPct = ConfigConfiguration.MIMICABSORB.get();
			GarrabexModData.PlayerVariables mvars = GarrabexModData.getPlayerVariables(mimicOwner);
			if (absorbPct > 0 && Float.isFinite(event.getAmount()) && event.getAmount() > 0
					&& !mvars.mimicUUID.isEmpty() && !mimicOwner.equals(attacker)) {
				Entity found = mimicLevel.m_8791_(UUID.fromString(mvars.mimicUUID));
				if (found instanceof PlayerMimicEntity mimic && mimic.m_6084_() && !mimic.equals(attacker)) {
					// The owner keeps the rest: 10 damage at 40% leaves 6, and the other 4 goes to
					// the mimic with the same damage source.
					float absorbed = (float) (event.getAmount() * absorbPct / 100.0);
					event.setAmount(Math.max(0f, event.getAmount() - absorbed));
					// pass the absorbed portion on to the mimic
					mimic.m_6469_(event.getSource(), absorbed);
					// visual: dark red dust line from the owner to their mimic
					mimicDamageLine(mimicLevel, mimicOwner, mimic);
				}
			}
		}
	}

	/**
	 * LOWEST priority means the recorded amount is what remains after every normal-priority
	 * handler, including onLivingHurt. Only hits of the two damage types tested here, from a
	 * player with a live mimic, are recorded, and hits on the mimic itself are skipped.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRecordMimicDamage(LivingHurtEvent event) {
		if (event.getEntity().m_9236_().m_5776_() || !ConfigConfiguration.MIMICDMGSCALING.get())
			return;
		if (!(event.getSource().m_7639_() instanceof Player player))
			return;
		if (!event.getSource().m_276093_(DamageTypes.f_268464_) && !event.getSource().m_276093_(DamageTypes.f_268739_))
			return;
		String uuid = GarrabexModData.getPlayerVariables(player).mimicUUID;
		if (uuid.isEmpty() || !(player.m_9236_() instanceof ServerLevel level))
			return;
		if (level.m_8791_(UUID.fromString(uuid)) instanceof PlayerMimicEntity mimic
				&& !mimic.equals(event.getEntity())) {
			mimic.recordMimicDamage(event.getAmount(), player.m_21205_());
		}
	}

	/**
	 * LivingDamageEvent fires after the hurt stage, so these rules see the amount left after
	 * onLivingHurt and armor.
	 */
	@SubscribeEvent
	public static void onLivingDamage(LivingDamageEvent event) {
		LivingEntity victim = event.getEntity();
		Level level = victim.m_9236_();
		if (level.m_5776_())
			return;
		float maxHealth = victim.m_21233_();
		// Scar Tissue voids any hit below a share of max health unless the source is in the
		// checked tag: at 20 max health and 10% the threshold is 2, so 1.5 becomes 0 and 2 stays.
		if (maxHealth > 0 && CuriosUtil.isEquipped(victim, GarrabexModItems.SCAR_TISSUE.get())
				&& !event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
			double threshold = ConfigConfiguration.SCARTISSUEPERCENT.get() / 100 * maxHealth;
			if (event.getAmount() < threshold)
				event.setAmount(0);
		}
		// This runs after Scar Tissue, so a voided hit stays at 0 and is not inverted.
		if (event.getAmount() > 0 && CuriosUtil.isEquipped(victim, GarrabexModItems.ANOMALOUS_MIRROR.get())) {
			event.setAmount(capDmg(anomalousMirror(event.getAmount(), maxHealth)));
		}
	}

	// Clamp damage to a finite float; NaN becomes 0.
	private static float capDmg(double amount) {
		if (Double.isNaN(amount))
			return 0f;
		// Positive infinity becomes Float.MAX_VALUE.
		return (float) Math.min(amount, Float.MAX_VALUE);
	}

	// PELMEN_3: knock both entities back away from each other.
	private static void pelmen3Launch(LivingEntity a, LivingEntity b) {
		// A knockback of 0 or less turns this off; each entity is given the offset toward the
		// other one.
		double kb = ConfigConfiguration.PELMEN3KNOCKBACK.get();
		if (kb <= 0)
			return;
		a.m_147240_(kb, b.m_20185_() - a.m_20185_(), b.m_20189_() - a.m_20189_());
		b.m_147240_(kb, a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
		a.f_19864_ = true;
		b.f_19864_ = true;
	}

	/**
	 * Inverts the hit against max health: a hit that is a fraction p of max health becomes (1 - p)
	 * of it, so at 20 max health a 5 hit becomes 15 and an 18 hit becomes 2.
	 */
	private static float anomalousMirror(float originalDamage, float maxHealth) {
		if (originalDamage <= 0 || maxHealth <= 0)
			return originalDamage;
		boolean cap = ConfigConfiguration.MIRRORCAP.get();
		double p = originalDamage / maxHealth;
		double excess = 0;
		// Without the cap, overkill is mirrored at zero and the excess is added back: 30 against
		// 20 gives p 1.5 and excess 10, so 0 + 10 = 10.
		if (!cap && p > 1) {
			// keep the damage past max health so it can be added back after inverting
			excess = (p - 1) * maxHealth;
			p = 1;
		} else if (cap) {
			p = Math.min(p, 1);
		}
		double newDamage = (1 - p) * maxHealth;
		// With the cap, p stops at 1 and the result is never below the floor: with a 10% floor at
		// 20 max health, a hit of 20 or more becomes 2.
		if (cap) {
			double floor = (ConfigConfiguration.MIRRORCAPFLOOR.get() / 100) * maxHealth;
			newDamage = Math.max(newDamage, floor);
		} else {
			newDamage += excess;
		}
		return (float) Math.max(0, newDamage);
	}

	// Unconditional Love: cancel a player's death, restore some health and buffs,
	// show the pop overlay and spend durability. Otherwise handle kill rewards.
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		LivingEntity dead = event.getEntity();
		if (!(dead.m_9236_() instanceof ServerLevel level))
			return;
		if (dead instanceof Player lover) {
			ItemStack love = CuriosUtil.getEquippedStack(lover, GarrabexModItems.UNCONDITIONAL_LOVE.get());
			// Any non-empty Love stack cancels the death. The return also skips the kill rewards
			// below for whoever killed this player.
			if (!love.m_41619_()) {
				event.setCanceled(true);
				// 2 hearts back + Regeneration V + Resistance V for 5s
				lover.m_21153_(4.0f);
				lover.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 4, false, true));
				lover.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 4, false, true));
				level.m_8767_(ParticleTypes.f_123784_, lover.m_20185_(), lover.m_20186_() + 1.0,
						lover.m_20189_(), 200, 0.5, 1.0, 0.5, 0.5);
				level.m_5594_(null, lover.m_20183_(), SoundEvents.f_12513_,
						SoundSource.PLAYERS, 1, 1);
				if (lover instanceof ServerPlayer sp) {
					// The packet carries the stack's m_41773_ value as read before the 25
					// durability is spent.
					GarrabexMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
							new LovePopMessage(love.m_41773_()));
				}
				// spend 25 durability
				love.m_41622_(25, lover, p -> {});
				return;
			}
		}

		// Kill rewards need a Player as the causing entity. x, y and z are read once, so every
		// drop and orb lands at the death spot.
		if (event.getSource().m_7639_() instanceof Player player) {
			RandomSource random = dead.m_217043_();
			double x = dead.m_20185_(), y = dead.m_20186_(), z = dead.m_20189_();

			// Baby Item: kills raise the speed bonus, up to the cap.
			if (CuriosUtil.isEquipped(player, GarrabexModItems.BABY.get())) {
				GarrabexModData.PlayerVariables bvars = GarrabexModData.getPlayerVariables(player);
				// Each kill adds BABYPERKILL up to BABYCAP, the opposite of the per-hit loss in
				// onLivingHurt, and the modifier is reapplied with the new total.
				bvars.babySpeed = Math.min(bvars.babySpeed + ConfigConfiguration.BABYPERKILL.get(), ConfigConfiguration.BABYCAP.get());
				BabyItem.applyModifier(player, bvars.babySpeed);
			}

			if (dead instanceof Villager && CuriosUtil.isEquipped(player, GarrabexModItems.VILLAGER_MASK.get())) {
				// There are 1 to 3 rolls, each giving one item and a 60 experience orb, plus a 1
				// in 5 chance of one extra item.
				int rollCount = random.m_188503_(3) + 1;
				for (int i = 0; i < rollCount; i++) {
					dropItem(level, x, y, z, new ItemStack(Items.f_42616_));
					level.m_7967_(new ExperienceOrb(level, x, y, z, 60));
				}
				if (random.m_188503_(5) == 0) {
					dropItem(level, x, y, z, new ItemStack(Items.f_42415_));
				}
			}

			if (CuriosUtil.isEquipped(player, GarrabexModItems.PORK_EFFIGY.get())) {
				if (dead instanceof Pig) {
					// Pigs give 1 to PORKMEATDROPS rolls, each an item and a 15 orb; Math.max
					// keeps the nextInt bound above 0.
					int rolls = random.m_188503_(Math.max(1, (int) ((double) ConfigConfiguration.PORKMEATDROPS.get()))) + 1;
					for (int i = 0; i < rolls; i++) {
						dropItem(level, x, y, z, new ItemStack(Items.f_42485_));
						level.m_7967_(new ExperienceOrb(level, x, y, z, 15));
					}
				} else if (dead instanceof Piglin || dead instanceof PiglinBrute || dead instanceof ZombifiedPiglin) {
					// The three piglin kinds give one item and a 30 orb, and half the time also a
					// stack of 3 and another 30 orb.
					dropItem(level, x, y, z, new ItemStack(Items.f_42417_));
					level.m_7967_(new ExperienceOrb(level, x, y, z, 30));
					if (random.m_188503_(2) == 0) {
						dropItem(level, x, y, z, new ItemStack(Items.f_42587_, 3));
						level.m_7967_(new ExperienceOrb(level, x, y, z, 30));
					}
				}
			}

			// FOUND_A_BAG acts as the bag cooldown, so a player gets at most one bag per effect
			// duration. BAGCOOLDOWN is used directly as ticks, onMobEffectRemove refuses to remove
			// the effect so only expiry ends it, and each kill has a 1 in BAGDROPRATE chance.
			if (ConfigConfiguration.BAGMOBDROPS.get() && !player.m_21023_(GarrabexModMobEffects.FOUND_A_BAG.get())) {
				if (random.m_188503_(Math.max(1, (int) ((double) ConfigConfiguration.BAGDROPRATE.get()))) == 0) {
					dropItem(level, x, y, z, new ItemStack(GarrabexModItems.SUSPICIOUS_BAG.get()));
					player.m_7292_(milkProof(new MobEffectInstance(GarrabexModMobEffects.FOUND_A_BAG.get(),
							(int)((double) ConfigConfiguration.BAGCOOLDOWN.get()), 0, false, false, true)));
				}
			}
		}
	}

	// Items spawn with a short pickup delay.
	private static void dropItem(ServerLevel level, double x, double y, double z, ItemStack stack) {
		ItemEntity drop = new ItemEntity(level, x, y, z, stack);
		drop.m_32010_(10);
		level.m_7967_(drop);
	}

	// An empty curative item list means milk can't clear the effect.
	private static MobEffectInstance milkProof(MobEffectInstance inst) {
		inst.setCurativeItems(new ArrayList<>());
		return inst;
	}

	private static MobEffectInstance milkProofTetanus(int duration) {
		// Tetanus at amplifier 0 for the given ticks, with its curative list emptied.
		return milkProof(new MobEffectInstance(GarrabexModMobEffects.TETANUS.get(), duration, 0, false, true));
	}

	// set while homunculus removes effects, so the onMobEffectRemove tetanus guard
	// lets the removal through
	private static boolean homunculusBypass = false;
	// guards against recursion while Pelmany reflects damage
	private static boolean pelmanyReflecting = false;

	// Removes the given effects with the tetanus guard lifted.
	public static void clearProtectedEffects(LivingEntity entity, List<MobEffect> effects) {
		// The flag stays up for the whole batch and is cleared in finally, so an exception during
		// removal cannot leave the Tetanus guard switched off.
		homunculusBypass = true;
		try {
			effects.forEach(entity::m_21195_);
		} finally {
			homunculusBypass = false;
		}
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_())
			return;

		// homunculus: remove listed effects directly (bypasses the tetanus guard)
		if (entity.m_21023_(GarrabexModMobEffects.HOMUNCULUS.get())) {
			// While Homunculus lasts, the listed effects are purged every tick; the empty check
			// skips raising the flag when nothing is listed.
			List<MobEffect> toRemove = HomunculusItem.collectListedEffects(entity);
			if (!toRemove.isEmpty()) {
				clearProtectedEffects(entity, toRemove);
			}
		}

		// homunculus 2: same purge
		if (entity.m_21023_(GarrabexModMobEffects.HOMUNCULUS_2.get())) {
			// This check is separate from the one above, so an entity with both effects goes
			// through two purges in the same tick.
			List<MobEffect> toRemove = Homunculus2Item.collectListedEffects(entity);
			if (!toRemove.isEmpty()) {
				clearProtectedEffects(entity, toRemove);
			}
		}
	}

	@SubscribeEvent
	public static void onMobEffectRemove(MobEffectEvent.Remove event) {
		// HAPPY and FREEDOM trigger the refresh both here and in onMobEffectExpired, so the bar
		// updates whether the effect is removed or runs out.
		MobEffect effect = event.getEffect();
		if (effect == GarrabexModMobEffects.FOUND_A_BAG.get()) {
			// always uncurable (no ticker bypass)
			event.setCanceled(true);
		} else if (effect == GarrabexModMobEffects.TETANUS.get() && !homunculusBypass) {
			// milk shouldn't remove this; only homunculus's in-place swap gets through
			event.setCanceled(true);
		} else if (effect == GarrabexModMobEffects.HAPPY.get() || effect == GarrabexModMobEffects.FREEDOM.get()) {
			// refresh the health bar next tick
			refreshHealthBar(event.getEntity());
		}
	}

	// An entity with Sepsis can't catch Tetanus.
	@SubscribeEvent
	public static void onTetanusApplicable(MobEffectEvent.Applicable event) {
	    if (event.getEffectInstance().m_19544_() == GarrabexModMobEffects.TETANUS.get() && event.getEntity().m_21023_(GarrabexModMobEffects.SEPSIS.get())) {
	        // DENY stops Tetanus from being added while Sepsis lasts; any other case keeps the
	        // normal result.
	        event.setResult(Event.Result.DENY);
	    }
	}

	// deny the listed effects while Soothed is active
	@SubscribeEvent
	public static void onSoothedApplicable(MobEffectEvent.Applicable event) {
	    MobEffect effect = event.getEffectInstance().m_19544_();
	    if ((effect == MobEffects.f_19604_ || effect == MobEffects.f_19612_) && event.getEntity().m_21023_(GarrabexModMobEffects.SOOTHED.get())) {
	        event.setResult(Event.Result.DENY);
	    }
	}

	@SubscribeEvent
	public static void onMobEffectExpired(MobEffectEvent.Expired event) {
		MobEffectInstance inst = event.getEffectInstance();
		// A null instance leaves effect null, which matches neither effect.
		MobEffect effect = inst != null ? inst.m_19544_() : null;
		if (effect == GarrabexModMobEffects.HAPPY.get() || effect == GarrabexModMobEffects.FREEDOM.get()) {
			refreshHealthBar(event.getEntity());
		}
	}

	// --- Player Mimic: summon / recall ---

	private static void mimicEnchantBurst(ServerLevel level, double x, double y, double z) {
	    // spray particles across the body height
	    level.m_8767_(ParticleTypes.f_123809_, x, y + 1.0, z, 80, 0.5, 1, 0.5, 0.5);
	}

	// dark red dust line from the owner to their mimic
	private static void mimicDamageLine(ServerLevel level, Entity owner, Entity mimic) {
	    damageParticleLine(level, owner, mimic, new Vector3f(0.5f, 0.0f, 0.0f));
	}

	// dotted dust line between two entities at 60% of their height; the colours
	// alternate point by point along the line
	private static void damageParticleLine(ServerLevel level, Entity from, Entity to, Vector3f... colors) {
	    // An empty colour list returns at once, because the modulo below would divide by zero.
	    if (colors.length == 0) return;
	    double fx = from.m_20185_(), fy = from.m_20186_() + from.m_20206_() * 0.6, fz = from.m_20189_();
	    double dx = to.m_20185_() - fx, dy = to.m_20186_() + to.m_20206_() * 0.6 - fy, dz = to.m_20189_() - fz;
	    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
	    // points is at least 4 and the loop below includes both ends, so 3 blocks apart gives 12
	    // segments and 13 particles; with three colours they run 0, 1, 2, 0 and so on, starting
	    // from the from entity.
	    int points = Math.max(4, (int) (dist * 4)); // ~0.25 block spacing
	    DustParticleOptions[] dusts = new DustParticleOptions[colors.length];
	    for (int c = 0; c < colors.length; c++) {
	        dusts[c] = new DustParticleOptions(colors[c], 1.0f);
	    }
	    for (int i = 0; i <= points; i++) {
	        double t = i / (double) points;
	        // A count of 1 with zero offset and zero speed places each particle exactly on the
	        // line.
	        level.m_8767_(dusts[i % dusts.length], fx + dx * t, fy + dy * t, fz + dz * t, 1, 0, 0, 0, 0);
	    }
	}

	private static void refreshHealthBar(LivingEntity entity) {
		if (entity instanceof ServerPlayer sp) {
			// Skipped when m_213877_ holds or f_8906_ is null; otherwise the full attribute set
			// from m_22170_ is sent in one ClientboundUpdateAttributesPacket, and then m_9233_
			// runs.
			GarrabexMod.queueServerWork(1, () -> {
				if (!sp.m_213877_() && sp.f_8906_ != null) {
					sp.f_8906_.m_9829_(new ClientboundUpdateAttributesPacket(sp.m_19879_(),
							sp.m_21204_().m_22170_()));
					sp.m_9233_();
				}
			});
		}
	}

	// --- Config-driven trades for the Wandering Trader ---
	// Each config entry adds one trade; unparsable entries are logged and skipped rather
	// than breaking the whole trade pool.
	@SubscribeEvent
	public static void onWandererTrades(WandererTradesEvent event) {
		// Entries are parsed each time the event fires and added to the generic trade pool in
		// config order.
		if (!ConfigConfiguration.WANDERINGTRADES.get())
			return;
		for (String entry : ConfigConfiguration.WANDERINGTRADELIST.get()) {
			BasicItemListing listing = parseTrade(entry);
			if (listing != null)
				event.getGenericTrades().add(listing);
		}
	}

	/**
	 * Expects "price -> sellItem, maxUses, xp, priceMultiplier". For example, "minecraft:emerald
	 * 3x -> minecraft:diamond, 4, 1, 0.05" sells 1 diamond for 3 emeralds, with 4 uses, 1 xp and a
	 * multiplier of 0.05.
	 */
	private static BasicItemListing parseTrade(String entry) {
		try {
			// The limit of 2 keeps any further "->" on the right side, where it then fails the
			// item id or number parsing.
			String[] sides = entry.split("->", 2);
			if (sides.length != 2) {
				throw new IllegalArgumentException("missing '->' separator");
			}
			ItemStack price = parseItemSpec(sides[0]);
			String[] fields = sides[1].split(",");
			if (fields.length != 4) {
				throw new IllegalArgumentException(
						"expected 'sellItem, maxUses, xp, priceMultiplier' after '->'");
			}
			ItemStack forSale = parseItemSpec(fields[0]);
			int maxUses = Integer.parseInt(fields[1].trim());
			int xp = Integer.parseInt(fields[2].trim());
			float priceMult = Float.parseFloat(fields[3].trim());
			if (maxUses < 1) {
				throw new IllegalArgumentException("maxUses must be at least 1 (was " + maxUses + ")");
			}
			if (xp < 0) {
				throw new IllegalArgumentException("villagerXp cannot be negative (was " + xp + ")");
			}
			return new BasicItemListing(price, forSale, maxUses, xp, priceMult);
		} catch (Exception e) {
			GarrabexMod.LOGGER.warn("Skipping invalid Wandering Trader trade \"{}\": {}", entry,
					e.getMessage());
			return null;
		}
	}

	// spec is "namespace:path [count]"; the count may carry an x (e.g. x3 or 3x) and
	// defaults to 1 when omitted
	private static ItemStack parseItemSpec(String spec) {
		// A blank spec splits into one empty token, which the check below catches; any tokens
		// after the second are ignored.
		String[] tokens = spec.trim().split("\\s+");
		if (tokens[0].isEmpty()) {
			throw new IllegalArgumentException("missing item id");
		}
		ResourceLocation id = new ResourceLocation(tokens[0]);
		if (!ForgeRegistries.ITEMS.containsKey(id)) {
			throw new IllegalArgumentException("unknown item id '" + tokens[0] + "'");
		}
		Item item = ForgeRegistries.ITEMS.getValue(id);
		if (item == null || item == Items.f_41852_) {
			// reject air at config-read time
			throw new IllegalArgumentException("item id '" + tokens[0] + "' resolves to air");
		}
		int count = 1;
		if (tokens.length > 1) {
			// Every x is removed after lower-casing, so "3", "x3", "3x" and "X3" all give 3; any
			// other non-numeric text throws NumberFormatException.
			count = Integer.parseInt(tokens[1].toLowerCase().replace("x", "").trim());
		}
		if (count < 1 || count > 64) {
			throw new IllegalArgumentException("count must be between 1 and 64 (was " + count + ")");
		}
		return new ItemStack(item, count);
	}

	@SubscribeEvent
	public static void onLivingHeal(LivingHealEvent event) {
		LivingEntity entity = event.getEntity();
		// Cruel Fate blocks all healing
		if (CuriosUtil.isEquipped(entity, GarrabexModItems.CRUEL_FATE.get())) {
			// Cruel Fate overrides the bonuses, since it returns before they are summed.
			event.setCanceled(true);
			return;
		}
		// bonuses add up rather than compounding
		double mult = 1;
		if (CuriosUtil.isEquipped(entity, GarrabexModItems.HEARTFELT_CONFESSION.get()))
			mult += ConfigConfiguration.HEARTFELTPERCENT.get() / 100;
		if (CuriosUtil.isEquipped(entity, GarrabexModItems.UNCONDITIONAL_LOVE.get()))
			mult += ConfigConfiguration.LOVEPERCENT.get() / 100;
		// For example, 20% and 30% give a multiplier of 1.5, so 4 healing becomes 6; with neither
		// item equipped the amount is left alone.
		if (mult != 1) {
			event.setAmount((float) (event.getAmount() * mult));
		}
	}

	@SubscribeEvent
	public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		if (event.getEntity().m_21023_(GarrabexModMobEffects.A_HEAVY_ROCK.get())) {
			// OXYGENMINESPEED is a plain multiplier on the break speed, so values below 1 slow
			// mining.
			event.setNewSpeed((float) (event.getNewSpeed() * ConfigConfiguration.OXYGENMINESPEED.get()));
		}
	}

	@SubscribeEvent
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;
		// a cloaked player can't become a mob's target
		if (event.getNewTarget() instanceof Player player && FiberglassCloakItem.isCloaked(player, player.m_9236_().m_46467_())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onAttack(AttackEntityEvent event) {
		Player player = event.getEntity();
		// The cancel has no return after it, so Rotgut's armSwap still runs on a cancelled attack.
		if (player.m_6144_() && CuriosUtil.isEquipped(player, GarrabexModItems.FIBERGLASS_CLOAK.get())) {
			// no attacking while sneaking in the cloak
			event.setCanceled(true);
		}
		if (!player.m_9236_().m_5776_() && CuriosUtil.isEquipped(player, GarrabexModItems.ROTGUT.get())) {
			RotgutItem.armSwap(player);
		}
	}

	@SubscribeEvent
	public static void onXpPickup(PlayerXpEvent.PickupXp event) {
		Player player = event.getEntity();
		if (player.m_9236_().m_5776_())
			return;
		if (CuriosUtil.isEquipped(player, GarrabexModItems.ENLIGHTENING_TABLET.get())) {
			// grant bonus XP scaled by the configured percent, truncated to a whole number
			int bonus = (int) (player.m_36323_() * ConfigConfiguration.ENLIGHTENPERCENT.get());
			// The config value multiplies m_36323_ directly with no division by 100: 30 at 0.25
			// gives 7 after truncation, and a result of 0 grants nothing.
			if (bonus > 0) {
				player.m_6756_(bonus);
			}
		}
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		Level level = player.m_9236_();
		if (level.m_5776_())
			return;
		// Only clicks on a bed block with Regret of a Salaryman equipped go on.
		if (!(level.m_8055_(event.getPos()).m_60734_() instanceof BedBlock)) {
			return;
		}
		if (!CuriosUtil.isEquipped(player, GarrabexModItems.REGRET_OF_A_SALARYMAN.get())) {
			return;
		}
		// detonate the bed and award configured XP
		BlockPos pos = event.getPos();
		level.m_7471_(pos, false);
		// The explosion is centred on the clicked block (+0.5 on each axis) with strength 5. The
		// XP is the config value truncated, and the event is cancelled so the normal click
		// handling does not follow.
		level.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 5.0f,
				Level.ExplosionInteraction.BLOCK);
		player.m_6756_((int) (double) ConfigConfiguration.REGRETXP.get());
		level.m_5594_(null, pos, SoundEvents.f_11871_, SoundSource.NEUTRAL, 1, 1);
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		if (player.m_9236_().m_5776_())
			return;
		ItemStack eaten = event.getItem();
		if (CuriosUtil.isEquipped(player, GarrabexModItems.TICK.get())) {
			Item item = eaten.m_41720_();
			// Eating any of the four listed foods with Tick worn gives the effect for 200 ticks.
			if (item == Items.f_42579_ || item == Items.f_42580_ || item == Items.f_42485_ || item == Items.f_42486_) {
				player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0, false, true));
			}
		}
		if (CuriosUtil.isEquipped(player, GarrabexModItems.CLAY_VESSEL.get())) {
			FoodProperties food = eaten.getFoodProperties(player);
			if (food != null) {
				GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(player);
				// The food value is divided by CLAYPORTION and the new total is rounded: from 0, a
				// value of 8 with a portion of 2 gives 4, and 3 gives round(1.5) = 2.
				vars.VesselFood = Math.round(vars.VesselFood
						+ (food.m_38744_() / ConfigConfiguration.CLAYPORTION.get()));
				vars.syncPlayerVariables(player);
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Running only in the END phase makes the cooldown drop by exactly one per tick;
		// toggleMimic sets it in ticks.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (event.player.m_9236_().m_5776_())
			return;
		GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(event.player);
		if (vars.mimicCooldown > 0) {
			vars.mimicCooldown -= 1;
		}
	}

	// Discards every mimic the owner has in any level and clears the mimic variables;
	// sync controls whether the variables are sent to the client.
	public static void despawnMimics(Player owner, boolean sync) {
		// Each level the server holds is scanned for mimics whose m_21805_ equals the owner's
		// UUID, so mimics left in other dimensions are removed too.
		if (owner.m_9236_().m_5776_() || owner.m_20194_() == null)
			return;
		UUID id = owner.m_20148_();
		for (ServerLevel level : owner.m_20194_().m_129785_()) {
			level.m_143280_(GarrabexModEntities.PLAYER_MIMIC.get(), m -> id.equals(m.m_21805_()))
					.forEach(Entity::m_146870_);
		}
		GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(owner);
		vars.appearMimic = false;
		vars.mimicUUID = "";
		if (sync)
			vars.syncPlayerVariables(owner);
	}

	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		despawnMimics(event.getEntity(), false); // no client to sync to
	}

	@SubscribeEvent
	public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		despawnMimics(event.getEntity(), true);
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		// Respawning after the End conquest keeps the mimic; every other respawn removes it.
		if (!event.isEndConquered())
			despawnMimics(event.getEntity(), true);
	}

	// Curio right-click actions; only with an empty main hand.
	public static void handleCurioRightClick(ServerPlayer player) {
		// Both actions can run in one call if both items are equipped and their conditions hold.
		if (!player.m_21205_().m_41619_())
			return;
		if (player.m_20159_() && CuriosUtil.isEquipped(player, GarrabexModItems.DISCIPLINE_ROD.get())) {
			Entity vehicle = player.m_20202_();
			if (vehicle != null) {
				// The vehicle takes 1 damage from a player-sourced hit, and a living mount gets
				// the effect for 300 ticks at amplifier RODSPEED - 1, truncated.
				vehicle.m_6469_(player.m_269291_().m_269075_(player), 1.0f);
				if (vehicle instanceof LivingEntity mount) {
					mount.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300,
							(int) (ConfigConfiguration.RODSPEED.get() - 1.0), true, true));
				}
			}
		}

		// The Mimic Ring also needs sneaking.
		if (player.m_6144_() && CuriosUtil.isEquipped(player, GarrabexModItems.MIMIC_RING.get())) {
			toggleMimic(player);
		}
	}

	// recall the mimic if one is out; otherwise summon one at the player, gated by the cooldown
	private static void toggleMimic(ServerPlayer player) {
		if (!(player.m_9236_() instanceof ServerLevel level))
			return;
		GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(player);

		// Only the player's current level is searched here, unlike despawnMimics.
		List<? extends PlayerMimicEntity> existing = level.m_143280_(GarrabexModEntities.PLAYER_MIMIC.get(),
				m -> player.m_20148_().equals(m.m_21805_()));
		// Recall path: the burst marks where each mimic stood, every mimic is then discarded, and
		// the cooldown starts at MIMICCOOLDOWN times 20 ticks. Summoning starts no cooldown.
		if (!existing.isEmpty()) {
    		for (PlayerMimicEntity m : existing)
    		    mimicEnchantBurst(level, m.m_20185_(), m.m_20186_(), m.m_20189_());
			existing.forEach(Entity::m_146870_);
			vars.appearMimic = false;
			vars.mimicUUID = "";
			vars.mimicCooldown = ConfigConfiguration.MIMICCOOLDOWN.get() * 20;
			vars.syncPlayerVariables(player);
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.NEUTRAL, 0.7f, 0.5f);
			return;
		}

		if (vars.mimicCooldown > 0) {
			// Rounding up keeps the message from showing 0 while ticks remain: 21 ticks show 2s.
			int secs = (int) Math.ceil(vars.mimicCooldown / 20.0);
			player.m_5661_(Component.m_237113_("§cMimic Ring is on cooldown for " + secs + "s!"), true);
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_11664_, SoundSource.NEUTRAL, 0.5f, 1f);
			return;
		}

		// If m_20615_ gives null, nothing is spawned and the variables stay as they were.
		PlayerMimicEntity mimic = GarrabexModEntities.PLAYER_MIMIC.get().m_20615_(level);
		if (mimic != null) {
			mimic.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0);
			mimic.m_21828_(player);
			level.m_7967_(mimic);
    		mimicEnchantBurst(level, mimic.m_20185_(), mimic.m_20186_(), mimic.m_20189_());
			vars.appearMimic = true;
			// onLivingHurt and onRecordMimicDamage parse this stored UUID string back to find the
			// mimic.
			vars.mimicUUID = mimic.m_20149_();
			vars.syncPlayerVariables(player);
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.NEUTRAL, 0.7f, 0.5f);
		}
	}

	// Wrinkled Dollar: refuse to sleep
	@SubscribeEvent
	public static void onSleep(PlayerSleepInBedEvent event) {
		Player player = event.getEntity();
		Level level = player.m_9236_();
		if (level.m_5776_())
			return;
		if (!CuriosUtil.isEquipped(player, GarrabexModItems.WRINKLED_DOLLAR.get())) return;
		// OTHER_PROBLEM refuses the sleep, and one of the three lines is picked at random for the
		// action bar.
		event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
		String[] lines = {"I need to go to work...", "Can't sleep right now...", "Now isn't the time..."};
		player.m_5661_(Component.m_237113_(lines[player.m_217043_().m_188503_(lines.length)]), true);
	}

	// Sifting Jar: reward a Piece of Love when waking within the first 20 ticks of the day.
	@SubscribeEvent
	public static void onWakeUp(PlayerWakeUpEvent event) {
		Player player = event.getEntity();
		Level level = player.m_9236_();
		if (level.m_5776_()) return;

		// Day time modulo 24000 must be between 0 and 20 inclusive, so 24015 passes and 24021 does
		// not.
		if (level.m_46468_() % 24000 > 20) return;

		if (CuriosUtil.isEquipped(player, GarrabexModItems.SIFTING_JAR.get())) {
			ItemStack reward = new ItemStack(GarrabexModItems.PIECE_OF_LOVE.get());
			// When m_36054_ cannot place the reward, the stack goes to m_36176_ instead.
			if (!player.m_150109_().m_36054_(reward)) {
				player.m_36176_(reward, false);
			}
			player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11700_,
					SoundSource.NEUTRAL, 1.0f, 1.0f);
		}
	}

	// Items marked destroy-on-unequip lose one copy when taken out of a curio slot.
	@SubscribeEvent
	public static void onCurioChange(CurioChangeEvent event) {
		if (!(event.getEntity() instanceof Player player) || player.m_9236_().m_5776_())
			return;
		ItemStack from = event.getFrom();
		if (from.m_41619_() || !ConfigConfiguration.isDestroyedOnUnequip(from.m_41720_()))
			return;
		// Moving the same item type into the slot, such as swapping two copies, destroys nothing.
		if (from.m_41720_() == event.getTo().m_41720_())
			return;
		// The sound and particles play only when a copy was actually found and removed.
		if (removeOne(player, from.m_41720_())) {
			Level level = player.m_9236_();
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_12018_, SoundSource.PLAYERS,
					0.9f, 0.9f + player.m_217043_().m_188501_() * 0.2f);
			if (level instanceof ServerLevel sl) {
				sl.m_8767_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.6,
						player.m_20189_(), 12, 0.25, 0.35, 0.25, 0.01);
			}
		}
	}

	/**
	 * Checks the carried stack of f_36096_ first, then the inventory slots from index 0, and
	 * removes one from the first match; returns false when none match.
	 */
	private static boolean removeOne(Player player, Item item) {
		ItemStack carried = player.f_36096_.m_142621_();
		if (!carried.m_41619_() && carried.m_41720_() == item) {
			carried.m_41774_(1);
			// A carried stack emptied by the shrink is replaced with ItemStack.f_41583_.
			player.f_36096_.m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
			return true;
		}
		Inventory inv = player.m_150109_();
		for (int i = 0; i < inv.m_6643_(); i++) {
			if (inv.m_8020_(i).m_41720_() == item && !inv.m_8020_(i).m_41619_()) {
				inv.m_7407_(i, 1);
				return true;
			}
		}
		return false;
	}

	// True when the target's center lies within the configured angle of the viewer's
	// look direction.
	private static boolean isFacing(LivingEntity viewer, Entity target) {
		// Compares unit vectors by dot product against the cosine of the angle, aiming at the
		// target's mid-height. At 60 degrees the bar is 0.5, so a target 45 degrees off (dot about
		// 0.71) counts as faced, and at 180 every target counts.
		Vec3 look = viewer.m_20252_(1).m_82541_();
		Vec3 toTarget = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0)
				.m_82546_(viewer.m_146892_()).m_82541_();
		double degrees = Math.max(0, Math.min(180, ConfigConfiguration.FLIGHTANGLE.get()));
		return look.m_82526_(toTarget) >= Math.cos(Math.toRadians(degrees));
	}
}
