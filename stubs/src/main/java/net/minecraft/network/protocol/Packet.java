// Stand-in for Minecraft's Packet (host stand-in, not the real class): a message the server sends to a
// client; the stand-in only records sent packets, so it has no members.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
