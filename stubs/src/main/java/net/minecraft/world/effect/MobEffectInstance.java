// Stand-in for Minecraft's MobEffectInstance (host stand-in, not the real class).
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class MobEffectInstance {
	private final MobEffect effect;
	private int duration;
	private int amplifier;
	private boolean ambient;
	private boolean visible;
	private boolean showIcon;
	@Nullable
	private List<ItemStack> curativeItems;

	public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this(effect, duration, amplifier, ambient, visible, visible);
	}
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
		this.showIcon = showIcon;
	}

	/** Host: copy. */
	public MobEffectInstance(MobEffectInstance other) {
		this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
		this.curativeItems = other.curativeItems == null ? null : new ArrayList<>(other.curativeItems);
	}

	public MobEffect m_19544_() { return effect; }
	public int m_19557_() { return duration; }
	public int m_19564_() { return amplifier; }
	public boolean m_19571_() { return ambient; }
	public boolean m_19572_() { return visible; }

	// Forge curative items.
	public List<ItemStack> getCurativeItems() {
		if (curativeItems == null)
			curativeItems = effect.getCurativeItems();
		return curativeItems;
	}

	public void setCurativeItems(List<ItemStack> items) { this.curativeItems = items; }

	public boolean isCurativeItem(ItemStack stack) {
		for (ItemStack c : getCurativeItems())
			if (c.m_41720_() == stack.m_41720_())
				return true;
		return false;
	}

	// Host helpers (plain names).
	public boolean showIcon() { return showIcon; }

	/** Host: merges a newer instance of the same effect; higher amplifier wins, same amplifier takes the longer duration. True if changed. */
	public boolean update(MobEffectInstance other) {
		if (other.effect != effect)
			return false;
		// Unlike Minecraft, a weaker but longer instance is simply dropped here, and no hidden
		// effect is kept to resume later.
		boolean changed = false;
		if (other.amplifier > amplifier) {
			amplifier = other.amplifier;
			duration = other.duration;
			changed = true;
		} else if (other.amplifier == amplifier && longer(other.duration, duration)) {
			duration = other.duration;
			changed = true;
		}
		if (changed) {
			ambient = other.ambient;
			visible = other.visible;
			showIcon = other.showIcon;
			if (other.curativeItems != null)
				curativeItems = new ArrayList<>(other.curativeItems);
		}
		return changed;
	}

	private static boolean longer(int a, int b) {
		if (b == -1)
			return false;
		return a == -1 || a > b;
	}

	/** Host: one tick; applies the effect tick when the effect asks, counts down. False once it has run out. */
	public boolean tick(LivingEntity entity) {
		if (duration == -1) {
			// An endless effect is checked with Integer.MAX_VALUE here, whereas Minecraft passes
			// the entity's tick count; with Regeneration at amplifier 0, MAX_VALUE % 50 is 47, so
			// it never heals.
			if (effect.m_6584_(Integer.MAX_VALUE, amplifier))
				effect.m_6742_(entity, amplifier);
			return true;
		}
		if (duration > 0) {
			if (effect.m_6584_(duration, amplifier))
				effect.m_6742_(entity, amplifier);
			duration--;
		}
		return duration > 0;
	}

	@Override
	public String toString() {
		return effect + " x " + (amplifier + 1) + ", Duration: " + duration;
	}
}
