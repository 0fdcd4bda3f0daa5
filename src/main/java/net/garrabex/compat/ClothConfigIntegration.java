package net.garrabex.compat;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.garrabex.configuration.ConfigConfiguration;

// Cloth Config screen built from the ForgeConfigSpec by inspecting each value's type, so there is
// no per-field code. Settings are written straight into the spec values and saved via the save runnable.
public final class ClothConfigIntegration {

	private ClothConfigIntegration() {
	}

	/** Registers the Cloth Config screen as this mod's config screen. */
	public static void register() {
		// Each opening builds a fresh screen from the spec's current values.
		ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
				() -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> buildScreen(parent)));
	}

	// Spec-root groups that get their own tab; the names double as the tab labels.
	private static final Set<String> PRIMARY_CATEGORIES = Set.of("General", "Wandering Trader", "Effects");

	private static Screen buildScreen(Screen parent) {
		ConfigBuilder builder = ConfigBuilder.create().setParentScreen(parent).setTitle(Component.m_237115_("garrabex.config.title"));
		// The entries' save consumers set the spec values, and this runnable then saves the spec.
		builder.setSavingRunnable(ConfigConfiguration.SPEC::save);
		ConfigEntryBuilder eb = builder.entryBuilder();

		// Primary groups become tabs of their own; every other group becomes a collapsed sub-category
		// on the "Items" tab; loose top-level values go on the "General" tab.
		List<AbstractConfigListEntry> strayGeneral = new ArrayList<>();   // any loose top-level values
		List<AbstractConfigListEntry> itemSubCategories = new ArrayList<>(); // one sub-category per remaining group
		for (UnmodifiableConfig.Entry top : ConfigConfiguration.SPEC.getValues().entrySet()) {
			Object value = top.getValue();
			// Only root-level groups become tabs or sub-categories. Groups nested deeper are
			// skipped by buildEntries.
			if (value instanceof UnmodifiableConfig sub) {
				List<AbstractConfigListEntry> entries = buildEntries(eb, sub);
				if (PRIMARY_CATEGORIES.contains(top.getKey())) {
					// Primary groups: entries placed directly on a tab named after the group.
					ConfigCategory category = builder.getOrCreateCategory(Component.m_237113_(top.getKey()));
					entries.forEach(category::addEntry);
				} else {
					// Other groups: one collapsible sub-category each.
					itemSubCategories.add(eb.startSubCategory(Component.m_237113_(top.getKey()), entries)
							.setExpanded(false).build());
				}
			} else if (value instanceof ForgeConfigSpec.ConfigValue<?> cv) {
				AbstractConfigListEntry entry = buildEntry(eb, cv);
				if (entry != null) strayGeneral.add(entry);
			}
		}
		// Both of these tabs are created only when something goes on them.
		if (!strayGeneral.isEmpty()) {
			ConfigCategory general = builder.getOrCreateCategory(Component.m_237113_("General"));
			strayGeneral.forEach(general::addEntry);
		}
		if (!itemSubCategories.isEmpty()) {
			ConfigCategory items = builder.getOrCreateCategory(Component.m_237113_("Items"));
			itemSubCategories.forEach(items::addEntry);
		}
		return builder.build();
	}

	/**
	 * Builds Cloth Config entries for every ConfigValue directly inside a spec category.
	 * Nested groups and unknown value types are skipped.
	 */
	private static List<AbstractConfigListEntry> buildEntries(ConfigEntryBuilder eb, UnmodifiableConfig category) {
		List<AbstractConfigListEntry> entries = new ArrayList<>();
		for (UnmodifiableConfig.Entry leaf : category.entrySet()) {
			if (leaf.getValue() instanceof ForgeConfigSpec.ConfigValue<?> cv) {
				AbstractConfigListEntry entry = buildEntry(eb, cv);
				if (entry != null) entries.add(entry);
			}
		}
		return entries;
	}

	/** Builds one entry for a spec value, inferred by its current type; null for unknown types. */
	private static AbstractConfigListEntry<?> buildEntry(ConfigEntryBuilder eb, ForgeConfigSpec.ConfigValue<?> cv) {
		List<String> path = cv.getPath();
		// The label is the raw last path segment, not a translated key.
		Component name = Component.m_237113_(path.get(path.size() - 1));
		Component[] tooltip = tooltipFor(cv);
		Object current = cv.get();
		Object def = defaultFor(cv);
		// The widget follows the runtime type of the current value. Types not matched here, such
		// as Long or enums, return null and are left off the screen.
		if (current instanceof Boolean b) {
			ForgeConfigSpec.ConfigValue<Boolean> c = (ForgeConfigSpec.ConfigValue<Boolean>) cv;
			return eb.startBooleanToggle(name, b)
					.setDefaultValue(def instanceof Boolean d ? d : b).setTooltip(tooltip).setSaveConsumer(c::set).build();
		}
		if (current instanceof Integer i) {
			ForgeConfigSpec.ConfigValue<Integer> c = (ForgeConfigSpec.ConfigValue<Integer>) cv;
			return eb.startIntField(name, i)
					.setDefaultValue(def instanceof Integer d ? d : i).setTooltip(tooltip).setSaveConsumer(c::set).build();
		}
		if (current instanceof Double d) {
			ForgeConfigSpec.ConfigValue<Double> c = (ForgeConfigSpec.ConfigValue<Double>) cv;
			return eb.startDoubleField(name, d)
					.setDefaultValue(def instanceof Double dd ? dd : d).setTooltip(tooltip).setSaveConsumer(c::set).build();
		}
		if (current instanceof List<?> list) {
			// This is an unchecked cast. Whatever the original element type, saving writes back a
			// list of strings.
			ForgeConfigSpec.ConfigValue<List<? extends String>> c = (ForgeConfigSpec.ConfigValue<List<? extends String>>) cv;
			List<String> curList = toStringList(list);
			List<String> defList = def instanceof List<?> dl ? toStringList(dl) : curList;
			return eb.startStrList(name, curList).setDefaultValue(defList).setTooltip(tooltip).setSaveConsumer(c::set).build();
		}
		if (current instanceof String s) {
			ForgeConfigSpec.ConfigValue<String> c = (ForgeConfigSpec.ConfigValue<String>) cv;
			return eb.startStrField(name, s)
					.setDefaultValue(def instanceof String ds ? ds : s).setTooltip(tooltip).setSaveConsumer(c::set).build();
		}
		return null;
	}

	private static List<String> toStringList(List<?> list) {
		List<String> out = new ArrayList<>(list.size());
		// String.valueOf turns null elements into "null".
		for (Object o : list) out.add(String.valueOf(o));
		return out;
	}

	/** The spec's declared default for a value, falling back to the current value. */
	private static Object defaultFor(ForgeConfigSpec.ConfigValue<?> cv) {
		ForgeConfigSpec.ValueSpec spec = specOf(cv);
		return spec != null ? spec.getDefault() : cv.get();
	}

	/** The comment defined on this value in the spec, exposed as a Cloth Config tooltip. */
	private static Component[] tooltipFor(ForgeConfigSpec.ConfigValue<?> cv) {
		ForgeConfigSpec.ValueSpec spec = specOf(cv);
		String comment = spec != null ? spec.getComment() : null;
		// A missing or blank comment gives an empty tooltip array rather than null.
		if (comment == null || comment.isBlank()) return new Component[0];
		// Cloth Config renders a multi-line tooltip from one line per component.
		List<Component> lines = new ArrayList<>();
		// Lines are split on "\n" only, and String.split drops trailing empty lines.
		for (String line : comment.split("\n")) lines.add(Component.m_237113_(line));
		return lines.toArray(new Component[0]);
	}

	private static ForgeConfigSpec.ValueSpec specOf(ForgeConfigSpec.ConfigValue<?> cv) {
		try {
			// Any failure looking up the spec is treated as no spec, so callers fall back to the
			// current value and an empty tooltip.
			Object entry = ConfigConfiguration.SPEC.getSpec().get(cv.getPath());
			return entry instanceof ForgeConfigSpec.ValueSpec vs ? vs : null;
		} catch (Exception e) {
			return null;
		}
	}
}
