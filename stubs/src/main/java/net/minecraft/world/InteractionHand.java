// Stand-in for Minecraft's InteractionHand (host stand-in, not the real class).
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND, OFF_HAND
}
