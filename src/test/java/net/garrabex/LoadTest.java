/*
 * Checks what loading the mod under the test loader sets up: the mod id and instance, how many
 * garrabex entries each registry holds, the mimic entity's attributes, one entry in the f_279569_
 * registry and one loot modifier serializer looked up by id, the loaded common config and its file
 * on disk, the network message count, and the client event subscriber.
 */
package net.garrabex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.StandInRegistries;
import net.minecraft.core.registries.Registries;
import net.garrabex.client.GarrabexClientEvents;
import net.garrabex.configuration.ConfigConfiguration;
import net.garrabex.init.GarrabexModEntities;

class LoadTest extends HostTestBase {
	/**
	 * Counts only ids whose m_135827_() equals garrabex, so vanilla entries in the same registry
	 * leave the totals alone. An empty iterable gives 0.
	 */
	private static long count(Iterable<ResourceLocation> ids) {
		long n = 0;
		for (ResourceLocation id : ids)
			if (id.m_135827_().equals("garrabex"))
				n++;
		return n;
	}

	@Test
	void j1LoadsModRegistriesConfigChannelAndSubscribers() throws Exception {
		assertEquals("garrabex", StandInLoader.modId);
		assertInstanceOf(GarrabexMod.class, StandInLoader.modInstance);
		// These counts are exact, so any registration added or removed elsewhere must be matched
		// here.
		assertEquals(62, count(ForgeRegistries.ITEMS.getKeys()));
		assertEquals(12, count(ForgeRegistries.MOB_EFFECTS.getKeys()));
		assertEquals(2, count(ForgeRegistries.PARTICLE_TYPES.getKeys()));
		assertEquals(8, count(ForgeRegistries.SOUND_EVENTS.getKeys()));
		assertEquals(1, count(ForgeRegistries.ENTITY_TYPES.getKeys()));
		assertTrue(StandInLoader.entityAttributes.containsKey(GarrabexModEntities.PLAYER_MIMIC.get()));
		assertNotNull(StandInRegistries.get(Registries.f_279569_).getValue(new ResourceLocation("garrabex", "odd_accessories")));
		assertNotNull(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("garrabex", "suspicious_bag")));
		assertTrue(ConfigConfiguration.SPEC.isLoaded());
		// The config file is resolved against the working directory, the same root the host is
		// started with in HostTestBase.
		assertTrue(Files.exists(Path.of("").toAbsolutePath().resolve("config/garrabex-common.toml")));
		// The handler must carry exactly 4 registered messages.
		assertEquals(4, GarrabexMod.PACKET_HANDLER.messageCount());
		assertTrue(StandInLoader.subscriberClasses.contains(GarrabexClientEvents.class));
	}
}
