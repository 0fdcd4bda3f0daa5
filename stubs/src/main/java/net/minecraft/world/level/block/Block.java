// Stand-in for Minecraft's Block (host stand-in, not the real class).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each block gets one state at construction; game blocks may have many.
 */
public class Block extends BlockBehaviour {
	private final BlockState defaultState;

	public Block() {
		this.defaultState = new BlockState(this);
	}

	// ---- host helpers (plain names)
	public BlockState defaultBlockState() {
		return defaultState;
	}

	public boolean isAirBlock() {
		return false;
	}

	@Override
	public String toString() {
		ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
		return "Block{" + (key == null ? "unregistered" : key.toString()) + "}";
	}
}
