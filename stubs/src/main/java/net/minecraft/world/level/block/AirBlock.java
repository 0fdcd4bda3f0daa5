// Stand-in for Minecraft's AirBlock (host stand-in, not the real class).
package net.minecraft.world.level.block;

public class AirBlock extends Block {
	@Override
	public boolean isAirBlock() {
		return true;
	}
}
