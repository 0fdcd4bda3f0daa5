/*
 * Draws the player mimic entity with a humanoid body model and an armor layer. It picks the
 * texture from the mimic's owner: the loaded client player's own skin first, then a default skin
 * keyed by the owner's UUID, then one keyed by the mimic's own UUID.
 */
package net.garrabex.client;

import java.util.UUID;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.garrabex.entity.PlayerMimicEntity;

public class PlayerMimicRenderer extends HumanoidMobRenderer<PlayerMimicEntity, HumanoidModel<PlayerMimicEntity>> {

	public PlayerMimicRenderer(EntityRendererProvider.Context context) {
		// The 0.5f argument is the shadow radius.
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
		// The armor layer uses two extra humanoid models baked from separate layers.
		this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(
				context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	// Uses the owner's skin when the owner is loaded on the client, otherwise a default skin
	@Override
	public ResourceLocation m_5478_(PlayerMimicEntity entity) {
		UUID ownerId = entity.m_21805_();
		if (ownerId != null) {
			Player player = entity.m_9236_().m_46003_(ownerId);
			if (player instanceof AbstractClientPlayer acp)
				return acp.m_108560_();
			// The owner is not present as a client player here. Keying the default skin on the
			// owner UUID still gives the same look for every mimic of that owner.
			return DefaultPlayerSkin.m_118627_(ownerId);
		}
		// With no owner, the default skin falls back to this entity's own UUID.
		return DefaultPlayerSkin.m_118627_(entity.m_20148_());
	}
}
