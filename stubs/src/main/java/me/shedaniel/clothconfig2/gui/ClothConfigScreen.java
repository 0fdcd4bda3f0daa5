// Stand-in for Cloth Config's ClothConfigScreen (library stand-in, not the real class): holds the built categories;
// save() is what the screen's Save button does.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
	private final List<ConfigCategory> categories;
	private final Runnable savingRunnable;

	public ClothConfigScreen(Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
		super(title);
		this.categories = categories;
		this.savingRunnable = savingRunnable;
	}

	/** The tabs, in the order they were made. */
	public List<ConfigCategory> getCategories() {
		return categories;
	}

	/** The tab whose name reads name, or null. */
	public ConfigCategory getCategory(String name) {
		for (ConfigCategory c : categories)
			if (c.getCategoryKey().getString().equals(name))
				return c;
		return null;
	}

	/** Runs each entry's save consumer with its current value (sub-categories: their entries), then the saving runnable. */
	public void save() {
		for (ConfigCategory c : categories)
			for (AbstractConfigListEntry<?> e : c.getEntries())
				e.save();
		if (savingRunnable != null)
			savingRunnable.run();
	}
}
