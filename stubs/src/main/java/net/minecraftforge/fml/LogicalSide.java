// Stand-in for Forge's LogicalSide (host stand-in, not the real class).
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isServer() {
		return this == SERVER;
	}
}
