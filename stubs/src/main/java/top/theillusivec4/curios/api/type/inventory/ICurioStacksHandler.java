// Stand-in for Curios' ICurioStacksHandler (library stand-in, not the real class): the slots of one slot type.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
	String getIdentifier();

	/** Current number of slots (base size changed by SlotAttribute modifiers). */
	int getSlots();

	IDynamicStackHandler getStacks();
}
