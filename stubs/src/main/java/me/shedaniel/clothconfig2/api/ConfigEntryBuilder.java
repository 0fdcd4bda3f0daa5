// Stand-in for Cloth Config's ConfigEntryBuilder (library stand-in, not the real class).
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.DoubleListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerListEntry;
import me.shedaniel.clothconfig2.gui.entries.StringListEntry;
import me.shedaniel.clothconfig2.gui.entries.StringListListEntry;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
	protected ConfigEntryBuilder() {
	}

	public static ConfigEntryBuilder create() {
		return new ConfigEntryBuilder();
	}

	/**
	 * Returns this stub's generic FieldBuilder where the library returns a BooleanToggleBuilder;
	 * the other start methods differ from the library in the same way.
	 */
	public FieldBuilder<Boolean, BooleanListEntry> startBooleanToggle(Component fieldNameKey, boolean value) {
		return new FieldBuilder<>(fieldNameKey, value, BooleanListEntry::new);
	}

	public FieldBuilder<Integer, IntegerListEntry> startIntField(Component fieldNameKey, int value) {
		return new FieldBuilder<>(fieldNameKey, value, IntegerListEntry::new);
	}

	public FieldBuilder<Double, DoubleListEntry> startDoubleField(Component fieldNameKey, double value) {
		return new FieldBuilder<>(fieldNameKey, value, DoubleListEntry::new);
	}

	public FieldBuilder<List<String>, StringListListEntry> startStrList(Component fieldNameKey, List<String> value) {
		return new FieldBuilder<>(fieldNameKey, new ArrayList<>(value), StringListListEntry::new);
	}

	public FieldBuilder<String, StringListEntry> startStrField(Component fieldNameKey, String value) {
		return new FieldBuilder<>(fieldNameKey, value, StringListEntry::new);
	}

	@SuppressWarnings("rawtypes")
	public SubCategoryBuilder startSubCategory(Component fieldNameKey, List<AbstractConfigListEntry> entries) {
		return new SubCategoryBuilder(fieldNameKey, entries);
	}
}
