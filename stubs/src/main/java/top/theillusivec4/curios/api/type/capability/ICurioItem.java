// Stand-in for Curios' ICurioItem (library stand-in, not the real class): hooks an Item gets as a curio.
package top.theillusivec4.curios.api.type.capability;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
	default void curioTick(SlotContext slotContext, ItemStack stack) {
	}

	default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
	}

	default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
	}

	default boolean canEquip(SlotContext slotContext, ItemStack stack) {
		return true;
	}

	default boolean canUnequip(SlotContext slotContext, ItemStack stack) {
		return true;
	}

	/** Modifiers while worn; uuid is the slot's own id. A SlotAttribute key changes that slot type's size. */
	default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		return HashMultimap.create();
	}

	default ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
		return new ICurio.SoundInfo(SoundEvents.f_11675_, 1.0F, 1.0F);
	}

	default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
		return false;
	}

	default void onEquipFromUse(SlotContext slotContext, ItemStack stack) {
	}

	default ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel, boolean recentlyHit, ItemStack stack) {
		return ICurio.DropRule.DEFAULT;
	}
}
