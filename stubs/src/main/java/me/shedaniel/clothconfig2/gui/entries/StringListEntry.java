// Stand-in for Cloth Config's StringListEntry (library stand-in, not the real class): a string entry (data only).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class StringListEntry extends AbstractConfigListEntry<String> {
	public StringListEntry(Component fieldName, String value, Supplier<String> defaultValue, Consumer<String> saveConsumer, Component[] tooltip) {
		super(fieldName, value, defaultValue, saveConsumer, tooltip);
	}

	@Override
	public String getEntryType() {
		return "string";
	}
}
