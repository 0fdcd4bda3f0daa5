// Stand-in for Minecraft's ParticleEngine (host stand-in, not the real class): makes particles through the registered providers and ticks them.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
	/** Makes a particle type's provider from its sprite set. */
	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	/** Host: the live particles. */
	public final List<Particle> particles = new ArrayList<>();
	private final Random random = new Random();

	/** Host: registers a provider made from the type's sprite set. */
	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		SpriteSet sprites = new PlainSpriteSet(ForgeRegistries.PARTICLE_TYPES.getKey(type));
		this.providers.put(type, registration.create(sprites));
	}

	/** Host: makes a particle through the provider registered for the options' type in the client level, and keeps it live; null when there is no provider or no level. */
	@Nullable
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Particle createParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		ParticleProvider provider = this.providers.get(typeOf(options));
		ClientLevel level = Minecraft.m_91087_().level;
		if (provider == null || level == null)
			return null;
		Particle particle = provider.m_6966_(options, level, x, y, z, dx, dy, dz);
		if (particle != null)
			this.particles.add(particle);
		return particle;
	}

	/**
	 * Host: a particle send from the server, made as the game's client does on a particle packet: with count 0
	 * one particle whose motion is the offsets times the speed, else count particles spread by the offsets
	 * (gaussian) with a gaussian motion times the speed.
	 */
	public void addSent(ParticleOptions options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		if (count == 0) {
			createParticle(options, x, y, z, xDist * speed, yDist * speed, zDist * speed);
			return;
		}
		for (int i = 0; i < count; i++)
			createParticle(options, x + this.random.nextGaussian() * xDist, y + this.random.nextGaussian() * yDist,
					z + this.random.nextGaussian() * zDist, this.random.nextGaussian() * speed, this.random.nextGaussian() * speed,
					this.random.nextGaussian() * speed);
	}

	/** Host: ticks every live particle and drops the removed ones. */
	public void tick() {
		for (Particle particle : new ArrayList<>(this.particles)) {
			if (particle.isAlive())
				particle.m_5989_();
		}
		this.particles.removeIf(p -> !p.isAlive());
	}

	/** Host: drops every particle. */
	public void clear() {
		this.particles.clear();
	}

	@Nullable
	private static ParticleType<?> typeOf(ParticleOptions options) {
		// Simple types are their own options; other options have no client provider here.
		return options instanceof ParticleType<?> type ? type : null;
	}

	/** Host: the sprites named by assets/<ns>/particles/<path>.json ("textures"), as placeholders; one sprite named after the type when the file is missing. */
	public static class PlainSpriteSet implements SpriteSet {
		private final List<TextureAtlasSprite> sprites = new ArrayList<>();

		public PlainSpriteSet(@Nullable ResourceLocation particleId) {
			if (particleId != null) {
				String path = "assets/" + particleId.m_135827_() + "/particles/" + particleId.m_135815_() + ".json";
				try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
					if (in != null) {
						JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
						if (json.has("textures"))
							for (JsonElement e : json.getAsJsonArray("textures"))
								this.sprites.add(new TextureAtlasSprite(new ResourceLocation(e.getAsString())));
					}
				} catch (Exception e) {
					// a broken file leaves the placeholder below
				}
			}
			if (this.sprites.isEmpty())
				this.sprites.add(new TextureAtlasSprite(particleId != null ? particleId : new ResourceLocation("minecraft", "missingno")));
		}

		@Override
		public TextureAtlasSprite get(RandomSource random) {
			return this.sprites.get(random.m_188503_(this.sprites.size()));
		}
	}
}
