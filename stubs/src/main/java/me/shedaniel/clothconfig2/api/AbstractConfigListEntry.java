// Stand-in for Cloth Config's AbstractConfigListEntry (library stand-in, not the real class): one config entry as a
// plain data holder (name, current value, default, tooltip, save consumer); nothing is drawn.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
	private final Component fieldName;
	private T value;
	private final Supplier<T> defaultValue;
	private final Consumer<T> saveConsumer;
	private final Component[] tooltip;

	protected AbstractConfigListEntry(Component fieldName, T value, Supplier<T> defaultValue, Consumer<T> saveConsumer, Component[] tooltip) {
		this.fieldName = fieldName;
		this.value = value;
		this.defaultValue = defaultValue;
		this.saveConsumer = saveConsumer;
		this.tooltip = tooltip;
	}

	public Component getFieldName() {
		return fieldName;
	}

	public T getValue() {
		return value;
	}

	/** Host helper: what a person typing into the entry would do. */
	public void setValue(T value) {
		this.value = value;
	}

	public Optional<T> getDefaultValue() {
		return defaultValue == null ? Optional.empty() : Optional.ofNullable(defaultValue.get());
	}

	public Optional<Component[]> getTooltip() {
		return tooltip == null || tooltip.length == 0 ? Optional.empty() : Optional.of(tooltip);
	}

	/** Hands the current value to the save consumer. */
	public void save() {
		if (saveConsumer != null)
			saveConsumer.accept(value);
	}

	/** Host helper: the widget kind ("toggle", "int field", "double field", "string list", "string", "sub category"). */
	public abstract String getEntryType();

	@Override
	public String toString() {
		return getEntryType() + "[" + fieldName.getString() + " = " + value + "]";
	}
}
