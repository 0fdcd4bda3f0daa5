// Stand-in for Cloth Config's SubCategoryListEntry (library stand-in, not the real class): a collapsible group of entries.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Collections;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

@SuppressWarnings("rawtypes")
public class SubCategoryListEntry extends AbstractConfigListEntry<List<AbstractConfigListEntry>> {
	private boolean expanded;

	public SubCategoryListEntry(Component categoryName, List<AbstractConfigListEntry> entries, boolean expanded, Component[] tooltip) {
		super(categoryName, Collections.unmodifiableList(entries), null, null, tooltip);
		this.expanded = expanded;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public List<AbstractConfigListEntry> getEntries() {
		return getValue();
	}

	/** Saves each entry inside. */
	@Override
	public void save() {
		for (AbstractConfigListEntry e : getValue())
			e.save();
	}

	@Override
	public String getEntryType() {
		return "sub category";
	}
}
