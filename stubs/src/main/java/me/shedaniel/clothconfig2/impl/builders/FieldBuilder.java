// Stand-in for Cloth Config's field builders (library stand-in, not the real classes): one builder for every plain field kind.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class FieldBuilder<T, A extends AbstractConfigListEntry<T>> {
	/** Makes the entry: (name, value, default, save consumer, tooltip). */
	public interface EntryFactory<T, A> {
		A make(Component fieldName, T value, Supplier<T> defaultValue, Consumer<T> saveConsumer, Component[] tooltip);
	}

	private final Component fieldName;
	private final T value;
	private final EntryFactory<T, A> factory;
	private Supplier<T> defaultValue;
	private Consumer<T> saveConsumer;
	private Component[] tooltip = new Component[0];

	public FieldBuilder(Component fieldName, T value, EntryFactory<T, A> factory) {
		this.fieldName = fieldName;
		this.value = value;
		this.factory = factory;
	}

	public FieldBuilder<T, A> setDefaultValue(T defaultValue) {
		this.defaultValue = () -> defaultValue;
		return this;
	}

	public FieldBuilder<T, A> setTooltip(Component... tooltip) {
		this.tooltip = tooltip == null ? new Component[0] : tooltip;
		return this;
	}

	public FieldBuilder<T, A> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public A build() {
		return factory.make(fieldName, value, defaultValue, saveConsumer, tooltip);
	}
}
