/*
 * Wires the mod into Forge at construction: it puts each deferred registry on the mod event bus,
 * registers the common config file and four network message types, and registers the cloth config
 * screen on the client only. Registering the instance on the Forge bus is what lets tick run at
 * every server tick. Server code calls queueServerWork to delay an action, and tick counts every
 * queued entry down at each tick end and runs those that reach zero. The queue is a static list
 * guarded by its own monitor, so queueing and draining may happen on different threads.
 */
package net.garrabex;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.garrabex.compat.ClothConfigIntegration;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModEntities;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.init.GarrabexModLootModifiers;
import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.init.GarrabexModParticles;
import net.garrabex.init.GarrabexModSounds;
import net.garrabex.init.GarrabexModTabs;
import net.garrabex.network.CurioActionMessage;
import net.garrabex.network.GarrabexModData;
import net.garrabex.network.LovePopMessage;

/**
 * Entry point: registers the mod's registries, config, network messages and server work queue.
 */
@Mod("garrabex")
public class GarrabexMod {
	public static final Logger LOGGER = LogManager.getLogger(GarrabexMod.class);
	public static final String MODID = "garrabex";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * A peer is accepted only when both sides report protocol "1", so changing PROTOCOL_VERSION
	 * splits clients and servers that disagree on it.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public GarrabexMod() {
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		GarrabexModSounds.REGISTRY.register(bus);
		GarrabexModItems.REGISTRY.register(bus);
		GarrabexModEntities.REGISTRY.register(bus);
		GarrabexModTabs.REGISTRY.register(bus);
		GarrabexModMobEffects.REGISTRY.register(bus);
		GarrabexModParticles.REGISTRY.register(bus);
		GarrabexModLootModifiers.REGISTRY.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigConfiguration.SPEC, "garrabex-common.toml");
		// Discriminators 0 to 3 must mean the same message on both sides, because the channel
		// picks the decoder by this number; each call gives an encoder, a decoding constructor and
		// a handler.
		PACKET_HANDLER.registerMessage(0, GarrabexModData.PlayerVariablesSyncMessage.class, GarrabexModData.PlayerVariablesSyncMessage::buffer,
				GarrabexModData.PlayerVariablesSyncMessage::new, GarrabexModData.PlayerVariablesSyncMessage::handler);
		PACKET_HANDLER.registerMessage(1, GarrabexModData.SavedDataSyncMessage.class, GarrabexModData.SavedDataSyncMessage::buffer,
				GarrabexModData.SavedDataSyncMessage::new, GarrabexModData.SavedDataSyncMessage::handler);
		PACKET_HANDLER.registerMessage(2, LovePopMessage.class, LovePopMessage::buffer, LovePopMessage::new, LovePopMessage::handler);
		PACKET_HANDLER.registerMessage(3, CurioActionMessage.class, CurioActionMessage::buffer, CurioActionMessage::new, CurioActionMessage::handler);
		// The nested supplier means ClothConfigIntegration is only referenced when running on the
		// client, so a dedicated server never has to load it.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClothConfigIntegration::register);
	}

	/** Work queued from server code, each entry with the server ticks it still waits. */
	private static final List<QueuedWork> workQueue = new ArrayList<>();

	/**
	 * ticksLeft is a one-element array so the countdown can be decremented inside the removeIf
	 * lambda while the record itself stays immutable.
	 */
	private record QueuedWork(Runnable action, int[] ticksLeft) {
	}

	/** Runs the action after the given number of server ticks. */
	public static void queueServerWork(int ticks, Runnable action) {
		synchronized (workQueue) {
			workQueue.add(new QueuedWork(action, new int[] {ticks}));
		}
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each server tick lowers every entry by exactly one, not
		// two.
		if (event.phase != TickEvent.Phase.END)
			return;
		List<QueuedWork> due = new ArrayList<>();
		synchronized (workQueue) {
			// Every entry is decremented; && short-circuits, so only entries at zero or below are
			// added to due and removed. Example: queued with 3, it runs at the end of the third
			// server tick; queued with 0 or less, it runs at the next one.
			workQueue.removeIf(work -> --work.ticksLeft()[0] <= 0 && due.add(work));
		}
		// Actions run after the lock is released and outside removeIf, so an action may call
		// queueServerWork itself; that new entry starts counting on the next tick.
		due.forEach(work -> work.action().run());
	}
}
