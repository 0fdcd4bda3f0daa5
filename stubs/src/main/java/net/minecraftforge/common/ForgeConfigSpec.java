// Stand-in for Forge's ForgeConfigSpec (host stand-in, not the real class): values with path, default, comment and validator; the TOML file is read and written by night-config.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
	static {
		// Keep the file's and the value tree's order as defined.
		Config.setInsertionOrderPreserved(true);
	}

	private final Config spec;
	private final Config values;
	private final Map<List<String>, String> levelComments;
	private final List<ConfigValue<?>> allValues;
	@Nullable
	private CommentedConfig childConfig;
	@Nullable
	private CommentedFileConfig fileConfig;

	private ForgeConfigSpec(Config spec, Config values, Map<List<String>, String> levelComments, List<ConfigValue<?>> allValues) {
		this.spec = spec;
		this.values = values;
		this.levelComments = levelComments;
		this.allValues = allValues;
	}

	static Config orderedConfig() {
		return Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
	}

	/** The tree of ValueSpec by path. */
	public UnmodifiableConfig getSpec() {
		return spec;
	}

	/** The tree of groups (sub-configs) and ConfigValues, in definition order. */
	public UnmodifiableConfig getValues() {
		return values;
	}

	@Override
	public boolean isLoaded() {
		return childConfig != null;
	}

	/** Host: reads the file (a missing one is made), puts defaults in place of missing or invalid values, writes comments, and saves. */
	@Override
	public void loadFromFile(Path file) {
		try {
			Files.createDirectories(file.toAbsolutePath().getParent());
		} catch (Exception e) {
			throw new RuntimeException("Cannot create config folder for " + file, e);
		}
		CommentedFileConfig cfg = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
		cfg.load();
		setConfig(cfg);
		fileConfig = cfg;
		cfg.save();
	}

	/** Host: uses this (already read) config, correcting it in place. */
	public void setConfig(CommentedConfig config) {
		correct(config);
		this.childConfig = config;
		allValues.forEach(ConfigValue::clearCache);
	}

	/** Bad or missing values become their defaults; comments are set. Returns how many values were changed. */
	public int correct(CommentedConfig config) {
		int changed = 0;
		levelComments.forEach((path, comment) -> {
			if (comment != null && !comment.isEmpty())
				config.setComment(path, comment);
		});
		// Config keys with no spec entry are left in place here; Forge's correct removes them and
		// counts each removal.
		for (ConfigValue<?> cv : allValues) {
			ValueSpec vs = spec.get(cv.getPath());
			Object current = config.get(cv.getPath());
			if (!vs.test(current)) {
				config.set(cv.getPath(), vs.correct(current));
				changed++;
			}
			if (vs.getComment() != null && !vs.getComment().isEmpty())
				config.setComment(cv.getPath(), vs.getComment());
		}
		return changed;
	}

	/** Writes the file (when loaded from one). */
	public void save() {
		// Without loadFromFile this does nothing, even when setConfig was given a file config;
		// Forge throws when no config is set and saves a file config passed to setConfig.
		if (fileConfig != null)
			fileConfig.save();
	}

	public static class Builder {
		private final Config storage = orderedConfig();
		private final Config valueTree = orderedConfig();
		private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
		private final List<String> currentPath = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public Builder comment(String... comment) {
			this.comment = String.join("\n", comment);
			return this;
		}

		public Builder push(String path) {
			return push(List.of(path));
		}

		public Builder push(List<String> path) {
			currentPath.addAll(path);
			if (comment != null) {
				levelComments.put(new ArrayList<>(currentPath), comment);
				comment = null;
			}
			return this;
		}

		public Builder pop() {
			return pop(1);
		}

		public Builder pop(int count) {
			if (count > currentPath.size())
				throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + currentPath.size() + " exist");
			for (int i = 0; i < count; i++)
				currentPath.remove(currentPath.size() - 1);
			return this;
		}

		private List<String> fullPath(String name) {
			List<String> p = new ArrayList<>(currentPath);
			p.add(name);
			return p;
		}

		private <T, V extends ConfigValue<T>> V add(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator, Class<?> clazz, V value) {
			if (storage.contains(path))
				throw new IllegalArgumentException("Config value " + path + " defined twice");
			storage.set(path, new ValueSpec(defaultSupplier, validator, comment, clazz));
			comment = null;
			valueTree.set(path, value);
			values.add(value);
			return value;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue) {
			return define(List.of(path), defaultValue);
		}

		public <T> ConfigValue<T> define(List<String> path, T defaultValue) {
			Objects.requireNonNull(defaultValue, "Default value can not be null");
			Class<?> clazz = defaultValue.getClass();
			return define(path, () -> defaultValue, o -> o != null && clazz.isAssignableFrom(o.getClass()));
		}

		public <T> ConfigValue<T> define(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
			List<String> full = new ArrayList<>(currentPath);
			full.addAll(path);
			Object def = defaultSupplier.get();
			return add(full, defaultSupplier, validator, def == null ? Object.class : def.getClass(), new ConfigValue<>(full, defaultSupplier));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			List<String> full = fullPath(path);
			Supplier<Boolean> def = () -> defaultValue;
			return add(full, def, o -> o instanceof Boolean, Boolean.class, new BooleanValue(full, def));
		}

		/** A list whose every element passes elementValidator (empty allowed). */
		public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return defineList(List.of(path), () -> defaultValue, elementValidator);
		}

		public <T> ConfigValue<List<? extends T>> defineList(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
			return define(path, defaultSupplier, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator));
		}

		public ForgeConfigSpec build() {
			ForgeConfigSpec built = new ForgeConfigSpec(storage, valueTree, levelComments, values);
			values.forEach(v -> v.spec = built);
			return built;
		}
	}

	public static class ValueSpec {
		private final Supplier<?> supplier;
		private final Predicate<Object> validator;
		@Nullable
		private final String comment;

		/**
		 * clazz is ignored here; Forge's ValueSpec keeps it and returns it from getClazz.
		 */
		ValueSpec(Supplier<?> supplier, Predicate<Object> validator, @Nullable String comment, Class<?> clazz) {
			this.supplier = supplier;
			this.validator = validator;
			this.comment = comment;
		}

		@Nullable
		public String getComment() {
			return comment;
		}

		public boolean test(Object value) {
			return validator.test(value);
		}

		/**
		 * The value is ignored, so every invalid value becomes the default; Forge clamps the value
		 * of an entry defined with a range instead.
		 */
		public Object correct(Object value) {
			return getDefault();
		}

		public Object getDefault() {
			return supplier.get();
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final Supplier<T> defaultSupplier;
		ForgeConfigSpec spec;
		@Nullable
		private T cached;

		ConfigValue(List<String> path, Supplier<T> defaultSupplier) {
			this.path = List.copyOf(path);
			this.defaultSupplier = defaultSupplier;
		}

		public List<String> getPath() {
			return path;
		}

		/** The loaded value; before the config is loaded, the default. */
		@Override
		public T get() {
			if (spec == null || spec.childConfig == null)
				return defaultSupplier.get();
			if (cached == null) {
				T v = spec.childConfig.get(path);
				cached = v == null ? defaultSupplier.get() : v;
			}
			return cached;
		}

		/** Sets the value in the loaded config (saved by save()). */
		public void set(T value) {
			if (spec == null || spec.childConfig == null)
				throw new IllegalStateException("Cannot set config value before spec is built and loaded");
			spec.childConfig.set(path, value);
			cached = value;
		}

		public void clearCache() {
			cached = null;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, Supplier<Boolean> defaultSupplier) {
			super(path, defaultSupplier);
		}
	}
}
