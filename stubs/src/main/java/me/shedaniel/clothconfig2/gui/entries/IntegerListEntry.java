// Stand-in for Cloth Config's IntegerListEntry (library stand-in, not the real class): a int field entry (data only).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class IntegerListEntry extends AbstractConfigListEntry<Integer> {
	public IntegerListEntry(Component fieldName, Integer value, Supplier<Integer> defaultValue, Consumer<Integer> saveConsumer, Component[] tooltip) {
		super(fieldName, value, defaultValue, saveConsumer, tooltip);
	}

	@Override
	public String getEntryType() {
		return "int field";
	}
}
