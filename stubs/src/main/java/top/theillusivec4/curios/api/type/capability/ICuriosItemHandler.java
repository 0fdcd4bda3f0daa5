// Stand-in for Curios' ICuriosItemHandler (library stand-in, not the real class): a wearer's curios inventory.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Unlike the Curios interface, this stub declares only lookups, and each default here funnels into
 * findCurios(Predicate).
 */
public interface ICuriosItemHandler {
	List<SlotResult> findCurios(Predicate<ItemStack> filter);

	default List<SlotResult> findCurios(Item... items) {
		return findCurios(stack -> {
			for (Item item : items)
				if (stack.m_41720_() == item)
					return true;
			return false;
		});
	}

	default Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
		return findCurios(filter).stream().findFirst();
	}

	default Optional<SlotResult> findFirstCurio(Item item) {
		return findFirstCurio(stack -> stack.m_41720_() == item);
	}
}
