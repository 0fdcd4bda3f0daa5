// Stand-in for Forge's ModLoadingContext (host stand-in, not the real class).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();

	private final List<ModConfig> configs = new ArrayList<>();
	private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
		configs.add(new ModConfig(spec, fileName));
	}

	public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
		extensions.put(point, extension);
	}

	/** Host: the extension registered for the point (e.g. ConfigScreenHandler.ConfigScreenFactory), made by its supplier. */
	@SuppressWarnings("unchecked")
	public <T> Optional<T> getExtension(Class<T> point) {
		Supplier<?> s = extensions.get(point);
		return s == null ? Optional.empty() : Optional.ofNullable((T) s.get());
	}

	/** Host: the registered configs, in registration order. */
	public List<ModConfig> getConfigs() {
		return configs;
	}
}
