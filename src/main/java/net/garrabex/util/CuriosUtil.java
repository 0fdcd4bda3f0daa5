/*
 * Static lookups of an item in a living entity's Curios inventory that treat a null entity or a
 * config-disabled item as nothing equipped.
 */
package net.garrabex.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.garrabex.configuration.ConfigConfiguration;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class CuriosUtil {

    private CuriosUtil() {
        // utility class
    }

    /**
     * The null and disabled checks run first, so Curios is not queried; an absent inventory or no
     * match gives false.
     */
    public static boolean isEquipped(final LivingEntity living, final Item item) {
        return living != null && !ConfigConfiguration.isDisabled(item)
                && CuriosApi.getCuriosInventory(living).resolve()
                        .flatMap(handler -> handler.findFirstCurio(stack -> stack.m_41720_() == item)).isPresent();
    }

    /**
     * Gives the first matching stack, else the empty stack in every miss case.
     */
    public static ItemStack getEquippedStack(final LivingEntity living, final Item item) {
        return living == null || ConfigConfiguration.isDisabled(item) ? ItemStack.f_41583_
                : CuriosApi.getCuriosInventory(living).resolve()
                        .flatMap(handler -> handler.findFirstCurio(stack -> stack.m_41720_() == item))
                        .map(SlotResult::stack).orElse(ItemStack.f_41583_);
    }

}
