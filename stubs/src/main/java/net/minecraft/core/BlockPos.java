// Stand-in for Minecraft's BlockPos (host stand-in, not the real class).
package net.minecraft.core;

public class BlockPos extends Vec3i {

	public BlockPos(int x, int y, int z) { super(x, y, z); }

	public BlockPos(Vec3i v) { this(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

	// ---- SRG member the mod calls
	/** An immutable copy (MutableBlockPos overrides). */
	public BlockPos m_7949_() { return this; }

	// ---- host helpers (plain names)
	@Override
	public String toString() { return "BlockPos{x=" + m_123341_() + ", y=" + m_123342_() + ", z=" + m_123343_() + "}"; }

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() { super(0, 0, 0); }

		// ---- SRG members the mod calls
		public BlockPos.MutableBlockPos m_122178_(int x, int y, int z) {
			setX(x);
			setY(y);
			setZ(z);
			return this;
		}

		@Override
		public BlockPos m_7949_() { return new BlockPos(this); }
	}
}
