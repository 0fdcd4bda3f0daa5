// Stand-in for Minecraft's Explosion (host stand-in, not the real class): a record that an explosion happened.
package net.minecraft.world.level;

public class Explosion {
}
