// Stand-in for Minecraft's MobCategory (host stand-in, not the real class).
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
