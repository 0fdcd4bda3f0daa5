// Stand-in for Minecraft's Mob (host stand-in, not the real class).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
	public final GoalSelector f_21345_ = new GoalSelector();
	public final GoalSelector f_21346_ = new GoalSelector();
	protected int f_21364_;
	private final PathNavigation navigation;
	private final LookControl lookControl;
	@Nullable
	private LivingEntity target;
	private boolean aggressive;
	private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.navigation = new PathNavigation();
		this.lookControl = new LookControl(this);
		for (EquipmentSlot slot : EquipmentSlot.values())
			dropChances.put(slot, 0.085F);
		if (level != null && !level.m_5776_())
			m_8099_();
	}

	/** Mob attributes: living ones plus follow range. */
	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
	}

	protected void m_8099_() {
	}

	protected void m_8024_() {
	}

	@Nullable
	public LivingEntity m_5448_() { return target; }

	/** Posts LivingChangeTargetEvent; a cancel keeps the old target, otherwise the event's new target is set. */
	public void m_6710_(@Nullable LivingEntity newTarget) {
		LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, newTarget);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		this.target = event.getNewTarget();
	}

	public boolean m_5912_() { return aggressive; }
	public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }

	public PathNavigation m_21573_() { return navigation; }
	public LookControl m_21563_() { return lookControl; }

	public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

	public void m_21530_() { }

	public boolean m_6785_(double distanceToClosestPlayerSqr) { return true; }

	/** Host: a no-op here; AgeableMob and Zombie keep a baby flag. */
	public void setBaby(boolean baby) { }

	/** Drops each equipped stack whose drop chance roll succeeds (chance above 1 always drops). */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		super.m_7472_(source, looting, recentlyHit);
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = m_6844_(slot);
			float chance = dropChances.get(slot);
			if (!stack.m_41619_() && chance > 0 && (chance > 1.0F || (recentlyHit && random.m_188501_() < chance))) {
				spawnAtLocation(stack);
				m_8061_(slot, ItemStack.f_41583_);
			}
		}
	}

	/** Host tick: the living tick, then customServerAiStep on the server. */
	@Override
	public void tick() {
		super.tick();
		if (!m_213877_() && m_6084_() && m_9236_() != null && !m_9236_().m_5776_())
			m_8024_();
	}
}
