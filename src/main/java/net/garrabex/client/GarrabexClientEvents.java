/*
 * Registers the client-side visuals on the mod event bus, client only: the renderer for the player
 * mimic entity, sprite-set providers for the two mod particle types, and two numeric item
 * properties on the portable TV. The item properties read per-player flags from GarrabexModData
 * each time the item is drawn, so the TV's model can change with those flags.
 */
package net.garrabex.client;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.garrabex.client.particle.FallingDollParticle;
import net.garrabex.client.particle.StuckNailParticle;
import net.garrabex.init.GarrabexModEntities;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.init.GarrabexModParticles;
import net.garrabex.network.GarrabexModData;

@Mod.EventBusSubscriber(modid = "garrabex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class GarrabexClientEvents {
	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(GarrabexModEntities.PLAYER_MIMIC.get(), PlayerMimicRenderer::new);
	}

	@SubscribeEvent
	public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(GarrabexModParticles.FALLING_DOLL.get(), FallingDollParticle.Provider::new);
		event.registerSpriteSet(GarrabexModParticles.STUCK_NAIL.get(), StuckNailParticle.Provider::new);
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Item property registration is queued to run on the main thread instead of inside the
		// setup event's own handler.
		event.enqueueWork(() -> {
			ItemProperties.register(GarrabexModItems.PORTABLE_TV.get(),
					new ResourceLocation("garrabex", "portable_tv_notification"), (itemStackToRender, clientWorld, entity, itemEntityId) -> {
						// Yields 1 only when a holder entity exists and its player variables
						// report a show available. A stack drawn with no holder entity always
						// yields 0.
						return entity != null && GarrabexModData.getPlayerVariables(entity).TVShowAvailable ? 1 : 0;
					});
			ItemProperties.register(GarrabexModItems.PORTABLE_TV.get(), new ResourceLocation("garrabex", "portable_tv_tvon"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> {
						// Same rule as the notification property, keyed on the TVShowOn flag
						// instead.
						return entity != null && GarrabexModData.getPlayerVariables(entity).TVShowOn ? 1 : 0;
					});
		});
	}
}
