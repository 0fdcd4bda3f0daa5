// Stand-in for Minecraft's PostChain (host stand-in, not the real class): a loaded post-processing chain kept by name; nothing is drawn.
package net.minecraft.client.renderer;

public class PostChain {
	private final String name;

	/** Host constructor: a chain loaded from the named JSON. */
	public PostChain(String name) {
		this.name = name;
	}

	public String m_110022_() {
		return this.name;
	}
}
