// Stand-in for Forge's IConfigSpec (host stand-in, not the real class).
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
	/** Host: reads the file (written with defaults when missing), corrects bad values and writes it back. */
	void loadFromFile(Path file);

	boolean isLoaded();
}
