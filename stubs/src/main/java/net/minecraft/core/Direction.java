// Stand-in for Minecraft's Direction (host stand-in, not the real class).
package net.minecraft.core;

public enum Direction {
}
