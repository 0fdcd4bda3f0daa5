// Stand-in for Forge's client start-up (host stand-in, not a real Forge class): posts the client events on the mod bus.
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ClientStandIn {
	private ClientStandIn() {
	}

	/** Host: client setup (its enqueued work run), then particle providers, then entity renderers. */
	public static void setup(IEventBus modBus) {
		FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
		modBus.post(clientSetup);
		clientSetup.runEnqueuedWork();
		modBus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine));
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
	}
}
