// Stand-in for Forge's ConfigScreenHandler (host stand-in, not the real class): hands back a mod's registered config screen factory.
package net.minecraftforge.client;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModLoadingContext;

public class ConfigScreenHandler {
	/** The extension point a mod registers: builds its config screen from the game and the parent screen. */
	public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {
	}

	/** Host: the config screen factory registered by the mod (the one mod loaded here), if any. */
	public static Optional<BiFunction<Minecraft, Screen, Screen>> getScreenFactoryFor(String modId) {
		return ModLoadingContext.get().getExtension(ConfigScreenFactory.class).map(ConfigScreenFactory::screenFunction);
	}
}
