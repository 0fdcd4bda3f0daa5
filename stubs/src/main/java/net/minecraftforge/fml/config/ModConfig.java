// Stand-in for Forge's ModConfig (host stand-in, not the real class).
package net.minecraftforge.fml.config;

public class ModConfig {
	public enum Type {
		COMMON, CLIENT, SERVER;

		public String extension() {
			return name().toLowerCase();
		}
	}

	private final Type type;
	private final IConfigSpec<?> spec;
	private final String fileName;

	public ModConfig(Type type, IConfigSpec<?> spec, String modId, String fileName) {
		this.type = type;
		this.spec = spec;
		this.fileName = fileName;
	}

	public Type getType() {
		return type;
	}

	public IConfigSpec<?> getSpec() {
		return spec;
	}

	public String getFileName() {
		return fileName;
	}
}
