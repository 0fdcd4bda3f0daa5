// Stand-in for Forge's FMLPaths (host stand-in, not the real class). Rooted at the run folder StandInLoader.load was given.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	CONFIGDIR("config");

	private static Path gameDir = Paths.get("run").toAbsolutePath();
	private final String relative;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	public Path get() {
		return gameDir.resolve(relative);
	}

	/** Host: sets the run folder. */
	public static void setGameDir(Path dir) {
		gameDir = dir.toAbsolutePath();
	}
}
