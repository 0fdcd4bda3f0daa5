package net.garrabex.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// A doll launched by the given speed (upward, with a little sideways jitter), pulled back down by
// gravity, fading over the second half of its life.
@OnlyIn(Dist.CLIENT)
public class FallingDollParticle extends TextureSheetParticle {

	private double motionX, motionY, motionZ;

	protected FallingDollParticle(ClientLevel world, double x, double y, double z, double sx, double sy, double sz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.motionX = sx;
		this.motionY = sy;
		this.motionZ = sz;
		this.f_107226_ = 0.04F;
		this.f_107219_ = false;
		this.f_107225_ = 30 + this.f_107223_.m_188503_(6);
		this.f_107663_ *= 1.5F;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		this.motionY -= this.f_107226_;
		this.f_107212_ += this.motionX;
		this.f_107213_ += this.motionY;
		this.f_107214_ += this.motionZ;
		// Example: with a life of 30 the doll is fully visible up to tick 15 and half faded at 22.5.
		int fadeFrom = this.f_107225_ / 2;
		if (this.f_107224_ >= fadeFrom)
			this.f_107230_ = 1.0F - (float) (this.f_107224_ - fadeFrom) / Math.max(1, this.f_107225_ - fadeFrom);
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z, double sx, double sy, double sz) {
			return new FallingDollParticle(world, x, y, z, sx, sy, sz, this.sprites);
		}
	}
}
