// Stand-in for Cloth Config's ConfigBuilder (library stand-in, not the real class): collects categories and builds a
// screen holding them.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
	private Component title = Component.m_237113_("Config");
	private Runnable savingRunnable;
	private final List<ConfigCategory> categories = new ArrayList<>();

	protected ConfigBuilder() {
	}

	public static ConfigBuilder create() {
		return new ConfigBuilder();
	}

	public ConfigBuilder setParentScreen(Screen parent) {
		return this;
	}

	public ConfigBuilder setTitle(Component title) {
		this.title = title;
		return this;
	}

	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
		this.savingRunnable = savingRunnable;
		return this;
	}

	/** The category whose name reads the same (by getString()), made and appended when missing. */
	public ConfigCategory getOrCreateCategory(Component categoryKey) {
		for (ConfigCategory c : categories)
			if (c.getCategoryKey().getString().equals(categoryKey.getString()))
				return c;
		ConfigCategory c = new ConfigCategory(categoryKey);
		categories.add(c);
		return c;
	}

	public ConfigEntryBuilder entryBuilder() {
		return ConfigEntryBuilder.create();
	}

	public Screen build() {
		return new ClothConfigScreen(title, List.copyOf(categories), savingRunnable);
	}
}
