// Stand-in for Cloth Config's DoubleListEntry (library stand-in, not the real class): a double field entry (data only).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class DoubleListEntry extends AbstractConfigListEntry<Double> {
	public DoubleListEntry(Component fieldName, Double value, Supplier<Double> defaultValue, Consumer<Double> saveConsumer, Component[] tooltip) {
		super(fieldName, value, defaultValue, saveConsumer, tooltip);
	}

	@Override
	public String getEntryType() {
		return "double field";
	}
}
