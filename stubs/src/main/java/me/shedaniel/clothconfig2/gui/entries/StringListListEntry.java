// Stand-in for Cloth Config's StringListListEntry (library stand-in, not the real class): a string list entry (data only).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class StringListListEntry extends AbstractConfigListEntry<List<String>> {
	public StringListListEntry(Component fieldName, List<String> value, Supplier<List<String>> defaultValue, Consumer<List<String>> saveConsumer, Component[] tooltip) {
		super(fieldName, value, defaultValue, saveConsumer, tooltip);
	}

	@Override
	public String getEntryType() {
		return "string list";
	}
}
