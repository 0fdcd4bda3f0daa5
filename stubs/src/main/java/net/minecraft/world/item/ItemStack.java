// Stand-in for Minecraft's ItemStack (host stand-in, not the real class).
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

/** A count of an item with its damage and NBT tag (damage and custom name live in the tag, as in vanilla). */
public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((Item) null);

	@Nullable
	private final Item item;
	private int count;
	@Nullable
	private CompoundTag tag;

	public ItemStack(@Nullable ItemLike item) {
		this(item, 1);
	}

	public ItemStack(@Nullable ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean m_41619_() {
		return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
	}

	public Item m_41720_() {
		return m_41619_() ? Items.f_41852_ : item;
	}

	public static boolean m_41728_(ItemStack a, ItemStack b) {
		if (a.m_41619_() && b.m_41619_())
			return true;
		if (a.m_41619_() || b.m_41619_())
			return false;
		return a.item == b.item && a.count == b.count && Objects.equals(a.tag, b.tag);
	}

	public int m_41773_() {
		return tag == null ? 0 : tag.m_128451_("Damage");
	}

	public void m_41774_(int amount) {
		count -= amount;
	}

	public ItemStack m_41777_() {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		if (tag != null)
			copy.tag = tag.copy();
		return copy;
	}

	/** setHoverName: a custom name kept in the tag (display.Name) as its text; null clears it. */
	public ItemStack m_41714_(@Nullable Component name) {
		if (name == null) {
			if (tag != null && tag.m_128441_("display")) {
				CompoundTag display = tag.getCompound("display");
				display.remove("Name");
				if (display.isEmpty())
					tag.remove("display");
			}
		} else {
			CompoundTag display = getOrCreateTag().getCompound("display");
			display.m_128359_("Name", name.getString());
			tag.put("display", display);
		}
		return this;
	}

	/** getHoverName: the custom name, else the item's translatable name item.<ns>.<path>. */
	public Component m_41786_() {
		if (tag != null && tag.getCompound("display").m_128441_("Name"))
			return Component.m_237113_(tag.getCompound("display").m_128461_("Name"));
		return Component.m_237115_(m_41720_().getDescriptionId());
	}

	/** hurtAndBreak: adds damage on the server; at max damage the stack breaks (onBroken, shrink). */
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (entity.m_9236_().m_5776_() || !isDamageableItem())
			return;
		int damage = m_41773_() + amount;
		setDamageValue(damage);
		if (damage >= getMaxDamage()) {
			onBroken.accept(entity);
			m_41774_(1);
			setDamageValue(0);
		}
	}

	/** getAttributeModifiers: stand-in items carry no attribute modifiers. */
	public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
		return HashMultimap.create();
	}

	// Forge's IForgeItemStack.getFoodProperties.
	@Nullable
	public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
		return m_41619_() ? null : item.getFoodProperties(this, entity);
	}

	// ---- host helpers (plain names)
	public int getCount() {
		return m_41619_() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		count += amount;
	}

	public ItemStack split(int amount) {
		int n = Math.min(amount, getCount());
		ItemStack part = m_41777_();
		part.setCount(n);
		m_41774_(n);
		return n <= 0 ? f_41583_ : part;
	}

	public int getMaxStackSize() {
		return m_41720_().getMaxStackSize();
	}

	public boolean isStackable() {
		return getMaxStackSize() > 1 && !isDamageableItem();
	}

	public int getMaxDamage() {
		return m_41720_().getMaxDamage();
	}

	public boolean isDamageableItem() {
		return !m_41619_() && item.canBeDepleted() && !(tag != null && tag.m_128471_("Unbreakable"));
	}

	public void setDamageValue(int damage) {
		getOrCreateTag().m_128405_("Damage", Math.max(0, damage));
	}

	public CompoundTag getOrCreateTag() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	/** Same item and tag, counts aside. */
	public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
	}

	@Override
	public String toString() {
		return getCount() + " " + m_41720_();
	}
}
