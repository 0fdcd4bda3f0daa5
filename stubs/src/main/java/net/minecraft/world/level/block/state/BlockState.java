// Stand-in for Minecraft's BlockState (host stand-in, not the real class): one state per block, no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
	public BlockState(Block owner) {
		super(owner);
	}

	@Override
	public String toString() {
		return "BlockState{" + m_60734_() + "}";
	}
}
