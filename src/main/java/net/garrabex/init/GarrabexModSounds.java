/*
 * Registers the mod's sound events, each through one helper that reuses the registry name as the
 * sound's location.
 */
package net.garrabex.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class GarrabexModSounds {

	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "garrabex");
	
	public static final RegistryObject<SoundEvent> DICEROLL = register("diceroll");
	public static final RegistryObject<SoundEvent> TETANUS = register("tetanus");
    public static final RegistryObject<SoundEvent> STATICPHONE = register("staticphone");
    public static final RegistryObject<SoundEvent> STATICTV = register("statictv");
    public static final RegistryObject<SoundEvent> TVNOTIFSFX = register("tvnotifsfx");
    public static final RegistryObject<SoundEvent> TVOFF = register("tvoff");
    public static final RegistryObject<SoundEvent> TVON = register("tvon");
    public static final RegistryObject<SoundEvent> STATICMUFFLED = register("staticmuffled");

	/**
	 * Returns a handle whose supplier creates the SoundEvent at registration. Because the registry
	 * id and the event's ResourceLocation are both garrabex:<name>, they cannot drift apart. The
	 * name must be a valid lowercase path or building the ResourceLocation throws, and an event is
	 * only audible when sounds.json has an entry with the same name.
	 */
	private static RegistryObject<SoundEvent> register(String name) {
        return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("garrabex", name)));
	}
}
