// Stand-in for Minecraft's BlockBehaviour (host stand-in, not the real class).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
	public abstract static class BlockStateBase {
		private final Block owner;

		protected BlockStateBase(Block owner) {
			this.owner = owner;
		}

		public Block m_60734_() {
			return owner;
		}

		public boolean m_60795_() {
			return owner.isAirBlock();
		}
	}
}
