// Stand-in for Forge's EventPriority (host stand-in, not the real class). Posted in declaration order.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
