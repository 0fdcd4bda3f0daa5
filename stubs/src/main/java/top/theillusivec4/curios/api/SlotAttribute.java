// Stand-in for Curios' SlotAttribute (library stand-in, not the real class): a pseudo-attribute whose modifiers
// change the size of one slot type for the wearer (the stand-in Curios host applies them to the slot, not to the entity).
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class SlotAttribute extends Attribute {
	private static final Map<String, SlotAttribute> SLOT_ATTRIBUTES = new ConcurrentHashMap<>();

	private final String identifier;

	private SlotAttribute(String identifier) {
		super("curios.identifier." + identifier, 0);
		this.identifier = identifier;
	}

	public static SlotAttribute getOrCreate(String identifier) {
		return SLOT_ATTRIBUTES.computeIfAbsent(identifier, SlotAttribute::new);
	}

	public String getIdentifier() {
		return identifier;
	}
}
