// Stand-in for Minecraft's RenderLayerParent (host stand-in, not the real interface): a renderer that holds layers over a model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
}
