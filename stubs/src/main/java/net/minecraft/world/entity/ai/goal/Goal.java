// Stand-in for Minecraft's Goal (host stand-in, not the real class): goals are constructors only.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
