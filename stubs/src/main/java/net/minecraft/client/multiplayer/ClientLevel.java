// Stand-in for Minecraft's ClientLevel (host stand-in, not the real class): the client's copy of a world.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	/** Host: a client-side level of the given dimension (isClientSide true). */
	public ClientLevel(ResourceKey<Level> dimension) {
		super(dimension, true);
	}
}
