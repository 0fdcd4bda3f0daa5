// Stand-in for Minecraft's LivingEntity (host stand-in, not the real class).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private float health;
	private float absorption;
	private boolean dead;
	private boolean sleeping;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Brain<?> brain = new Brain<>();
	@Nullable
	private LivingEntity lastHurtByMob;
	@Nullable
	private List<ItemEntity> capturedDrops;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
		if (supplier == null)
			supplier = createLivingAttributes().m_22265_();
		this.attributes = new AttributeMap(supplier, this::onAttributeChanged);
		this.health = m_21233_();
	}

	/** Host: max health, movement speed, armor, armor toughness and Forge's entity gravity. */
	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22279_).add(Attributes.f_22284_)
				.add(Attributes.f_22285_).add(ForgeMod.ENTITY_GRAVITY.get());
	}

	private void onAttributeChanged(AttributeInstance instance) {
		if (instance.getAttribute() == Attributes.f_22276_ && health > m_21233_())
			health = m_21233_();
	}

	// ---- attributes ----
	public AttributeMap m_21204_() { return attributes; }

	@Nullable
	public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }

	public double m_21172_(Attribute attribute) { return attributes.getBaseValue(attribute); }

	/** Host helper: the attribute's final value. */
	public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }

	// ---- health ----
	public float m_21223_() { return health; }
	public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
	public void m_21153_(float value) { this.health = Math.max(0.0F, Math.min(value, m_21233_())); }

	public void m_5634_(float amount) {
		LivingHealEvent event = new LivingHealEvent(this, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		float heal = event.getAmount();
		if (heal > 0 && health > 0)
			m_21153_(health + heal);
	}

	public float getAbsorptionAmount() { return absorption; }
	public void setAbsorptionAmount(float amount) { this.absorption = Math.max(0.0F, amount); }

	@Override
	public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

	public boolean isDead() { return dead; }

	// ---- damage ----
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// No LivingAttackEvent, hurt cooldown, armor or Resistance reduction, shield blocking or
		// knockback here, unlike Minecraft's damage path.
		if (m_213877_() || dead || health <= 0.0F || amount <= 0.0F)
			return false;
		if (source.m_7639_() instanceof LivingEntity attacker && attacker != this)
			m_6703_(attacker);
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(hurt))
			return false;
		float dealt = hurt.getAmount();
		if (dealt <= 0.0F)
			return false;
		LivingDamageEvent damage = new LivingDamageEvent(this, source, dealt);
		if (MinecraftForge.EVENT_BUS.post(damage))
			return false;
		dealt = damage.getAmount();
		if (dealt > 0.0F) {
			// Absorption is taken after LivingDamageEvent here; Minecraft subtracts it first, so 5
			// damage against 3 absorption reaches that event as 5 here and as 2 there.
			float fromAbsorption = Math.min(absorption, dealt);
			absorption -= fromAbsorption;
			dealt -= fromAbsorption;
			if (dealt > 0.0F)
				m_21153_(health - dealt);
		}
		if (health <= 0.0F && !dead) {
			// LivingDeathEvent is posted here rather than in the dying method, so calling that
			// method directly fires no LivingDeathEvent, unlike Forge.
			if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
				return true;
			if (health <= 0.0F)
				m_6667_(source);
		}
		return true;
	}

	/** Dies: stats, drops through LivingDropsEvent, then a non-player leaves its level. */
	public void m_6667_(DamageSource source) {
		if (m_213877_() || dead)
			return;
		dead = true;
		if (health > 0.0F)
			health = 0.0F;
		Entity killer = source.m_7639_();
		if (killer instanceof ServerPlayer sp && !(this instanceof Player))
			sp.m_8951_().increment(Stats.f_12988_.m_12902_(Stats.f_12936_), 1);
		if (this instanceof ServerPlayer self)
			self.m_8951_().increment(Stats.f_12988_.m_12902_(Stats.f_12935_), 1);
		Level level = m_9236_();
		if (level != null && !level.m_5776_()) {
			capturedDrops = new ArrayList<>();
			// Looting is always 0 and recently-hit always true here, and no experience is dropped,
			// unlike Minecraft.
			m_7472_(source, 0, true);
			m_5907_();
			List<ItemEntity> drops = capturedDrops;
			capturedDrops = null;
			if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true)))
				for (ItemEntity drop : drops)
					level.m_7967_(drop);
		}
		// Non-players leave the level at once here; Minecraft keeps the body for 20 ticks of death
		// animation first.
		if (!(this instanceof Player))
			m_146870_();
	}

	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
	}

	protected void m_5907_() {
	}

	/** Host: drops a stack at the entity (captured while dying, otherwise added to the level). */
	@Nullable
	public ItemEntity spawnAtLocation(ItemStack stack) {
		if (stack.m_41619_() || m_9236_() == null)
			return null;
		ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
		drop.m_32010_(10);
		if (capturedDrops != null)
			capturedDrops.add(drop);
		else
			m_9236_().m_7967_(drop);
		return drop;
	}

	public void m_147240_(double strength, double x, double z) {
		if (strength <= 0)
			return;
		double len = Math.sqrt(x * x + z * z);
		if (len < 1.0E-5)
			return;
		// Knockback resistance and Forge's LivingKnockBackEvent are skipped here; Minecraft scales
		// strength by 1 minus that resistance.
		double nx = x / len * strength, nz = z / len * strength;
		var old = m_20184_();
		m_20334_(old.f_82479_ / 2.0 - nx, m_20096_() ? Math.min(0.4, old.f_82480_ / 2.0 + strength) : old.f_82480_, old.f_82481_ / 2.0 - nz);
	}

	@Nullable
	public LivingEntity m_21188_() { return lastHurtByMob; }
	public void m_6703_(@Nullable LivingEntity mob) { this.lastHurtByMob = mob; }

	// ---- effects ----
	public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

	@Nullable
	public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

	public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

	public boolean m_7292_(MobEffectInstance instance) { return addEffect(instance, null); }

	/** Host: addEffect with a source entity (for MobEffectEvent.Added). */
	public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
		if (!canBeAffected(instance))
			return false;
		MobEffectInstance old = activeEffects.get(instance.m_19544_());
		if (old == null) {
			activeEffects.put(instance.m_19544_(), instance);
			MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, null, instance, source));
			instance.m_19544_().applyModifiers(this, instance.m_19564_());
			return true;
		}
		MobEffectInstance before = new MobEffectInstance(old);
		int oldAmp = old.m_19564_();
		// Added is posted only when the effect is new or the merge changed it; Forge posts it
		// before the merge, even when nothing changes.
		if (!old.update(instance))
			return false;
		MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, before, instance, source));
		old.m_19544_().removeModifiers(this, oldAmp);
		old.m_19544_().applyModifiers(this, old.m_19564_());
		return true;
	}

	/** Posts MobEffectEvent.Applicable: DENY refuses, ALLOW accepts; otherwise undead refuse Regeneration and Poison. */
	public boolean canBeAffected(MobEffectInstance instance) {
		MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResult() != Event.Result.DEFAULT)
			return event.getResult() == Event.Result.ALLOW;
		MobEffect e = instance.m_19544_();
		return !(m_6336_() == MobType.f_21641_ && (e == MobEffects.f_19605_ || e == MobEffects.f_19614_));
	}

	public boolean m_21195_(MobEffect effect) {
		if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect)))
			return false;
		return removeEffectNoEvent(effect);
	}

	/** Host: removes without an event, taking off its modifiers. */
	public boolean removeEffectNoEvent(MobEffect effect) {
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed == null)
			return false;
		effect.removeModifiers(this, removed.m_19564_());
		return true;
	}

	/** Forge: removes every effect the curative item cures (MobEffectEvent.Remove may keep one). */
	public boolean curePotionEffects(ItemStack curativeItem) {
		boolean any = false;
		for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
			if (inst.isCurativeItem(curativeItem) && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, inst)))
				any |= removeEffectNoEvent(inst.m_19544_());
		}
		return any;
	}

	/** Host: drinking milk (cures with minecraft:milk_bucket when that item is registered). */
	public boolean drinkMilk() {
		Item milk = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "milk_bucket"));
		return milk != null && curePotionEffects(new ItemStack(milk));
	}

	protected void tickEffects() {
		for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
			if (activeEffects.get(inst.m_19544_()) != inst)
				continue;
			if (!inst.tick(this) && activeEffects.get(inst.m_19544_()) == inst) {
				MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, inst));
				removeEffectNoEvent(inst.m_19544_());
			}
		}
	}

	// ---- equipment ----
	public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack); }

	public ItemStack m_21120_(InteractionHand hand) {
		return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	/** Host helper: setItemInHand. */
	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

	// ---- misc ----
	public boolean m_5803_() { return sleeping; }
	public void setSleeping(boolean sleeping) { this.sleeping = sleeping; }
	public boolean m_6162_() { return false; }
	public MobType m_6336_() { return MobType.f_21640_; }
	public Brain<?> m_6274_() { return brain; }

	// ---- ticking ----
	/** Host tick: age/fire, air, fall, effects, then LivingTickEvent. */
	@Override
	public void tick() {
		super.tick();
		if (m_213877_())
			return;
		tickAir();
		tickFall();
		tickEffects();
		if (health > m_21233_())
			health = m_21233_();
		if (m_213877_())
			return;
		// LivingTickEvent is posted last and cannot stop the tick here; Forge posts it first and a
		// cancel skips the whole tick.
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
	}

	private void tickAir() {
		// Water breathing, Respiration and mobs that breathe underwater are not checked here, so
		// any entity under water drowns.
		if (m_5842_()) {
			int air = getAirSupply() - 1;
			if (air <= -20) {
				air = 0;
				m_6469_(m_269291_().drown(), 2.0F);
			}
			m_20301_(air);
		} else if (getAirSupply() < m_6062_()) {
			m_20301_(Math.min(m_6062_(), getAirSupply() + 4));
		}
	}

	private void tickFall() {
		if (m_20096_() || m_20069_()) {
			float fall = f_19789_;
			f_19789_ = 0.0F;
			// Fall damage here is ceil(fall - 3), with no Jump Boost reduction and no Forge
			// LivingFallEvent: a 5.5 fall deals 3.
			if (m_20096_() && fall > 3.0F)
				m_6469_(m_269291_().fall(), (float) Math.ceil(fall - 3.0F));
		} else if (m_20184_().f_82480_ < 0) {
			f_19789_ -= (float) m_20184_().f_82480_;
		}
	}

	// ---- NBT ----
	@Override
	public CompoundTag saveData() {
		CompoundTag tag = super.saveData();
		tag.m_128347_("Health", health);
		tag.m_128347_("AbsorptionAmount", absorption);
		CompoundTag effects = new CompoundTag();
		int i = 0;
		for (MobEffectInstance inst : activeEffects.values()) {
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
			if (id == null)
				continue;
			CompoundTag e = new CompoundTag();
			e.m_128359_("Id", id.toString());
			e.m_128405_("Duration", inst.m_19557_());
			e.m_128405_("Amplifier", inst.m_19564_());
			e.m_128379_("Ambient", inst.m_19571_());
			e.m_128379_("ShowParticles", inst.m_19572_());
			e.m_128379_("ShowIcon", inst.showIcon());
			// Effects are stored as a compound keyed 0, 1, 2 and so on, not as Minecraft's list,
			// so the tags do not interchange.
			effects.put(String.valueOf(i++), e);
		}
		tag.put("ActiveEffects", effects);
		return tag;
	}

	@Override
	public void loadData(CompoundTag tag) {
		super.loadData(tag);
		if (tag.m_128441_("ActiveEffects")) {
			CompoundTag effects = tag.getCompound("ActiveEffects");
			for (int i = 0; effects.m_128441_(String.valueOf(i)); i++) {
				CompoundTag e = effects.getCompound(String.valueOf(i));
				MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(e.m_128461_("Id")));
				if (effect == null)
					continue;
				MobEffectInstance inst = new MobEffectInstance(effect, e.m_128451_("Duration"), e.m_128451_("Amplifier"),
						e.m_128471_("Ambient"), e.m_128471_("ShowParticles"), e.m_128471_("ShowIcon"));
				MobEffectInstance old = activeEffects.put(effect, inst);
				if (old != null)
					effect.removeModifiers(this, old.m_19564_());
				effect.applyModifiers(this, inst.m_19564_());
			}
		}
		if (tag.m_128441_("AbsorptionAmount"))
			absorption = (float) tag.m_128459_("AbsorptionAmount");
		if (tag.m_128441_("Health"))
			m_21153_((float) tag.m_128459_("Health"));
	}
}
