package net.garrabex.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.network.GarrabexModData;

/**
 * A companion copy of its owner. It follows the owner and mirrors their
 * name, max health, equipment, effects and healing.
 */
public class PlayerMimicEntity extends TamableAnimal {

	// Owner health seen last tick, used to mirror the owner's healing.
	private float lastOwnerHealth = 0f;
	// Set once the mimic's health has been synced to the owner's the first time.
	private boolean initialHealthSynced = false;

	// Identifies the single bonus attack-damage modifier, so it can be
	// removed and re-added on every sync. mimicDamage is the last recorded
	// hit; lastHitItem is the item it was dealt with.
	private static final UUID DMG_UUID = UUID.fromString("b1a8b0d2-0002-4a00-8000-0000000d9501");
	private double mimicDamage = 0;
	private Item lastHitItem = null;

	public PlayerMimicEntity(EntityType<PlayerMimicEntity> type, Level world) {
		super(type, world);
		// Drops no experience.
		this.f_21364_ = 0;
		// Never despawns.
		this.m_21530_();
		// Mirrored equipment is never dropped.
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			this.m_21409_(slot, 0.0F);
		}
	}

	/**
	 * Base attributes; max health is overwritten with the owner's by
	 * {@link #m_8024_()}.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
			.m_22268_(Attributes.f_22279_, 0.34D)
			.m_22268_(Attributes.f_22276_, 20.0D)
			.m_22268_(Attributes.f_22281_, 1.0D)
			.m_22268_(Attributes.f_22277_, 16.0D)
			.m_22268_(Attributes.f_22284_, 0.0D);
	}

	@Override
	protected void m_8099_() {
		// Lower numbers win when goals compete, so floating outranks sitting and attacking
		// outranks following the owner.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, true));
		// The mimic starts following once more than 10 blocks away and stops within 2.
		this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		// Defend the owner, attack what the owner attacks, and retaliate.
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
	}

	@Override
	protected void m_8024_() {
		super.m_8024_();
		LivingEntity owner = this.m_269323_();
		if (owner == null)
			return;
		// A mimic that is not the one registered for its owner removes itself.
		GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(owner);
		String registered = vars.mimicUUID;
		// With no registered id, the mimic is kept; otherwise only the mimic whose id matches
		// stays, and returning stops a removed mimic from syncing further.
		if (!registered.isEmpty() && !registered.equals(this.m_20149_())) {
			this.m_146870_();
			return;
		}
		// Name, max health, equipment, effects and damage sync only on every 10th count; healing
		// below runs every call so no rise is missed.
		if (this.f_19797_ % 10 == 0) {
			this.m_6593_(Component.m_237113_(owner.m_7755_().getString() + "'s Mimic"));
			// Copy the owner's max health, writing only when it differs.
			AttributeInstance maxHp = this.m_21051_(Attributes.f_22276_);
			if (maxHp != null && maxHp.m_22115_() != owner.m_21233_())
				maxHp.m_22100_(owner.m_21233_());
			// On the first sync, start at the owner's health (capped at max).
			if (!this.initialHealthSynced) {
				this.m_21153_(Math.min(owner.m_21223_(), this.m_21233_()));
				// Recording the owner's health here means the heal step below sees no rise on this
				// call, so the starting health is not added twice.
				this.lastOwnerHealth = owner.m_21223_();
				this.initialHealthSynced = true;
			}
			// Mirror the owner's equipment in every slot as copies.
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				ItemStack mirror = owner.m_6844_(slot);
				if (!ItemStack.m_41728_(this.m_6844_(slot), mirror))
					this.m_8061_(slot, mirror.m_41777_());
			}
			// Apply copies of the owner's active effects.
			for (MobEffectInstance effect : owner.m_21220_()) {
				this.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_(),
						effect.m_19571_(), effect.m_19572_()));
			}
			// Runs after the equipment mirror, so the mimic's own held item used for the
			// enchantment bonus already matches the owner's.
			this.reconcileDamage(owner);
		}
		// Heal by however much the owner's health rose since last tick.
		float ownerHp = owner.m_21223_();
		// Only rises heal; a drop just updates the record, so the owner's damage is never copied.
		// For example, owner health 14 to 17 heals the mimic by 3.
		if (ownerHp > this.lastOwnerHealth)
			this.m_5634_(ownerHp - this.lastOwnerHealth);
		this.lastOwnerHealth = ownerHp;
	}

	/**
	 * Record a landed hit and the item it was dealt with. Ignored for zero
	 * damage or an empty item.
	 */
	public void recordMimicDamage(float amount, ItemStack weapon) {
		// A zero hit or empty hand leaves the previous record unchanged.
		if (amount > 0 && !weapon.m_41619_()) {
			this.mimicDamage = amount;
			this.lastHitItem = weapon.m_41720_();
		}
	}

	/**
	 * Rebuild the bonus attack-damage modifier. With damage scaling enabled,
	 * the bonus is the recorded hit minus the current attack value and the
	 * undead enchantment bonus of the held item. The record is cleared when
	 * the owner no longer holds the item it was dealt with.
	 */
	private void reconcileDamage(LivingEntity owner) {
		AttributeInstance atk = this.m_21051_(Attributes.f_22281_);
		if (atk == null)
			return;
		// Removed first so the modifier never stacks and disappears when scaling is off or no
		// bonus is due.
		atk.m_22120_(DMG_UUID);
		if (owner == null
				|| !ConfigConfiguration.MIMICDMGSCALING.get())
			return;
		// Compared by item, not stack, so another stack of the same item keeps the record.
		if (this.lastHitItem != null && owner.m_21205_().m_41720_() != this.lastHitItem) {
			this.mimicDamage = 0;
			this.lastHitItem = null;
		}
		if (this.mimicDamage > ownerBaseWeaponDamage(owner)) {
			double smite = EnchantmentHelper.m_44833_(this.m_21205_(), MobType.f_21641_);
			// Read after removal so the old bonus is not counted. For example, a hit of 9 against
			// attack 7 with no enchantment bonus adds 2; zero or less adds nothing.
			double extra = this.mimicDamage - atk.m_22135_() - smite;
			if (extra > 0)
				atk.m_22118_(new AttributeModifier(DMG_UUID, "Mimic Damage", extra, AttributeModifier.Operation.ADDITION));
		}
	}

	/** The owner's base attack damage plus the additive attack-damage
	 *  modifiers of the item in their main hand. */
	private static double ownerBaseWeaponDamage(LivingEntity owner) {
		// Only additive modifiers count. For example, base 1 plus a weapon's 6 gives 7, so a
		// recorded hit of 7 or less adds no bonus.
		double dmg = owner.m_21172_(Attributes.f_22281_);
		ItemStack held = owner.m_21205_();
		for (AttributeModifier m :
				held.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				dmg += m.m_22218_();
		}
		return dmg;
	}

	/** Unless the "holder harms mimic" option is on, damage caused by the
	 *  owner of a tamed mimic is ignored. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (!ConfigConfiguration.HOLDERHARMMIMIC.get()) {
			Entity attacker = source.m_7639_();
			// Only applies while tamed; an untamed mimic takes damage from anyone.
			if (attacker != null && this.m_21824_() && attacker.equals(this.m_269323_()))
				return false;
		}
		return super.m_6469_(source, amount);
	}

	/** When the mimic dies it clears the owner's registered mimic and starts
	 *  the configured cooldown. */
	@Override
	public void m_6667_(DamageSource source) {
		LivingEntity owner = this.m_269323_();
		if (owner != null) {
			GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(owner);
			// The configured value is multiplied by 20, so 30 gives 600.
			vars.mimicCooldown = ConfigConfiguration.MIMICCOOLDOWN.get() * 20.0D;
			vars.appearMimic = false;
			// Clearing the id lets the next mimic pass the registration check.
			vars.mimicUUID = "";
			vars.syncPlayerVariables(owner);
		}
		super.m_6667_(source);
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
	}

	// Drops no equipment.
	@Override
	protected void m_5907_() {
	}

	// Never despawns by distance.
	@Override
	public boolean m_6785_(double distSqr) {
		return false;
	}

	// Nothing counts as food for the mimic.
	@Override
	public boolean m_6898_(ItemStack stack) {
		return false;
	}

	@Override
	public AgeableMob m_142606_(ServerLevel world, AgeableMob otherParent) {
		return null;
	}
}
