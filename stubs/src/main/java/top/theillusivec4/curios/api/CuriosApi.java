// Stand-in for Curios' CuriosApi (library stand-in, not the real class).
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.CuriosStandIn;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {

	private CuriosApi() {
	}

	/** The wearer's curios inventory; empty for entities that have no slots (only the entity types the data lists). */
	public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
		ICuriosItemHandler handler = CuriosStandIn.inventory(livingEntity);
		return handler == null ? LazyOptional.empty() : LazyOptional.of(() -> handler);
	}
}
