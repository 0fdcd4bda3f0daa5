// Stand-in for Minecraft's BedBlock (host stand-in, not the real class).
package net.minecraft.world.level.block;

public class BedBlock extends Block {
}
