// Stand-in for Forge's ForgeMod (host stand-in, not the real class): only the entity gravity attribute.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
	/** Made and registered at class init (forge:entity_gravity, default 0.08), so entity classes can use it in their own static init. */
	public static final RegistryObject<Attribute> ENTITY_GRAVITY;

	static {
		ResourceLocation id = new ResourceLocation("forge", "entity_gravity");
		Attribute gravity = new RangedAttribute("forge.entity_gravity", 0.08D, -8.0D, 8.0D);
		ForgeRegistries.ATTRIBUTES.register(id, gravity);
		ENTITY_GRAVITY = RegistryObject.of(id, gravity);
	}
}
