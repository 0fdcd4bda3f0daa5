// Stand-in for Minecraft's DamageType (host stand-in, not the real class).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
