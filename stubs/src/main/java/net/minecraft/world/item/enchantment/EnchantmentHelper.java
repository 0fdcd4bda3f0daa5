// Stand-in for Minecraft's EnchantmentHelper (host stand-in, not the real class).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	/** Damage bonus of the stack's enchantments against a mob type; the stand-in has no enchantments. */
	public static float m_44833_(ItemStack stack, MobType type) {
		return 0.0F;
	}
}
