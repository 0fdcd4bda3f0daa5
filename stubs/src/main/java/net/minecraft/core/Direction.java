// Stand-in for Minecraft's Direction (host stand-in, not the real class).
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	Direction(int x, int y, int z) {
	}
}
