// Stand-in for Forge's FMLJavaModLoadingContext (host stand-in, not the real class).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
	private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
	private IEventBus modEventBus = new EventBus("mod");

	public static FMLJavaModLoadingContext get() {
		return INSTANCE;
	}

	public IEventBus getModEventBus() {
		return modEventBus;
	}

	/** Host: the loader sets a fresh mod bus before constructing the @Mod class. */
	public void setModEventBus(IEventBus bus) {
		modEventBus = bus;
	}
}
