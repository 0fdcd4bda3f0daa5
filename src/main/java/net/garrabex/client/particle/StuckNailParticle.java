package net.garrabex.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// A nail that is driven from its spawn point toward the spawn point plus the given offset over
// DRIVE_TICKS, easing out, then holds there and fades over the rest of its life.
@OnlyIn(Dist.CLIENT)
public class StuckNailParticle extends TextureSheetParticle {

	private static final int DRIVE_TICKS = 12;
	private final double startX, startY, startZ, targetX, targetY, targetZ;

	protected StuckNailParticle(ClientLevel world, double x, double y, double z, double sx, double sy, double sz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.startX = x;
		this.startY = y;
		this.startZ = z;
		// The last three spawn arguments are used as an offset to the target, not as a velocity.
		this.targetX = x + sx;
		this.targetY = y + sy;
		this.targetZ = z + sz;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		// fixed life: a full drive-in, then fade at the tail
		this.f_107225_ = 26 + this.f_107223_.m_188503_(5);
		this.f_107663_ *= 1.6F;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		// an opaque sprite
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		// These copies are taken before the position fields are rewritten below, so they keep this
		// tick's starting values.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		// The counter is bumped after the comparison, so the easing below sees the new value: the
		// first tick uses 1/12.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		// ease from the start to the target over the drive window, then hold
		double t = Math.min(1.0, this.f_107224_ / (double) DRIVE_TICKS);
		// Example: at tick 6, t is 0.5 and e is 0.875. From tick 12 on, e stays 1 and the nail
		// holds at the target.
		double e = 1.0 - Math.pow(1.0 - t, 3.0); // ease-out: fast start, slow settle
		this.f_107212_ = Mth.m_14139_(e, this.startX, this.targetX);
		this.f_107213_ = Mth.m_14139_(e, this.startY, this.targetY);
		this.f_107214_ = Mth.m_14139_(e, this.startZ, this.targetZ);
		// hold through the drive + a brief stuck beat, then fade over the last stretch
		int fadeFrom = 16;
		if (this.f_107224_ >= fadeFrom) {
			// With a life of 26, tick 21 gives (21 - 16) / 10 = 0.5. The Math.max keeps the
			// divisor at least 1.
			float fadeProgress = (float) (this.f_107224_ - fadeFrom) / Math.max(1, this.f_107225_ - fadeFrom);
			this.f_107230_ = 1.0F - fadeProgress;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z, double sx, double sy, double sz) {
			return new StuckNailParticle(world, x, y, z, sx, sy, sz, this.sprites);
		}
	}
}
