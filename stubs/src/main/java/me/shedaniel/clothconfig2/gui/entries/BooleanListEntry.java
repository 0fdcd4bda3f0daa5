// Stand-in for Cloth Config's BooleanListEntry (library stand-in, not the real class): a toggle entry (data only).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
	public BooleanListEntry(Component fieldName, Boolean value, Supplier<Boolean> defaultValue, Consumer<Boolean> saveConsumer, Component[] tooltip) {
		super(fieldName, value, defaultValue, saveConsumer, tooltip);
	}

	@Override
	public String getEntryType() {
		return "toggle";
	}
}
