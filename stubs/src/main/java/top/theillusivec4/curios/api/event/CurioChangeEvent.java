// Stand-in for Curios' CurioChangeEvent (library stand-in, not the real class): a curio slot's content changed.
package top.theillusivec4.curios.api.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

public class CurioChangeEvent extends LivingEvent {
	private final ItemStack from;
	private final ItemStack to;

	public CurioChangeEvent(LivingEntity living, String identifier, int index, ItemStack from, ItemStack to) {
		super(living);
		this.from = from;
		this.to = to;
	}

	public ItemStack getFrom() {
		return from;
	}

	public ItemStack getTo() {
		return to;
	}
}
