// Stand-in for Minecraft's Particle (host stand-in, not the real class): position, motion, age and colour are stored; nothing is drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
	protected double f_107209_;
	protected double f_107210_;
	protected double f_107211_;
	protected double f_107212_;
	protected double f_107213_;
	protected double f_107214_;
	/** Host: motion per tick. */
	protected double xd, yd, zd;
	protected boolean f_107219_ = true;
	protected final RandomSource f_107223_ = RandomSource.create();
	protected int f_107224_;
	protected int f_107225_;
	protected float f_107226_;
	protected float f_107230_ = 1.0F;
	/** Host: set by m_107274_. */
	protected boolean removed;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.setPos(x, y, z);
		this.f_107209_ = x;
		this.f_107210_ = y;
		this.f_107211_ = z;
		this.f_107225_ = 20 + this.f_107223_.m_188503_(20);
	}

	/** One tick: remember the old position, age (removed past the lifetime), fall by gravity, move by the motion. */
	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		this.yd -= 0.04D * this.f_107226_;
		this.move(this.xd, this.yd, this.zd);
	}

	public abstract ParticleRenderType m_7556_();

	public void m_107274_() {
		this.removed = true;
	}

	/** Host: moves by the given offset (no collisions). */
	public void move(double dx, double dy, double dz) {
		this.setPos(this.f_107212_ + dx, this.f_107213_ + dy, this.f_107214_ + dz);
	}

	/** Host: sets the position. */
	public void setPos(double x, double y, double z) {
		this.f_107212_ = x;
		this.f_107213_ = y;
		this.f_107214_ = z;
	}

	// Host getters for tests.
	public boolean isAlive() {
		return !this.removed;
	}

	public double getY() {
		return this.f_107213_;
	}

	public int getLifetime() {
		return this.f_107225_;
	}

	public float getAlpha() {
		return this.f_107230_;
	}
}
