// Stand-in for Cloth Config's SubCategoryBuilder (library stand-in, not the real class).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.minecraft.network.chat.Component;

@SuppressWarnings("rawtypes")
public class SubCategoryBuilder {
	private final Component fieldName;
	private final List<AbstractConfigListEntry> entries;
	private boolean expanded;
	/**
	 * Always empty in this stub, unlike Cloth Config's builder, which offers setTooltip.
	 */
	private Component[] tooltip = new Component[0];

	public SubCategoryBuilder(Component fieldName, List<AbstractConfigListEntry> entries) {
		this.fieldName = fieldName;
		this.entries = new ArrayList<>(entries);
	}

	public SubCategoryBuilder setExpanded(boolean expanded) {
		this.expanded = expanded;
		return this;
	}

	public SubCategoryListEntry build() {
		return new SubCategoryListEntry(fieldName, entries, expanded, tooltip);
	}
}
