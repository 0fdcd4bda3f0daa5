// Stand-in for Minecraft's PostChain (host stand-in, not the real class): a loaded post-processing chain kept by name with its JSON; nothing is drawn.
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;

public class PostChain {
	private final String name;
	private final JsonObject json;

	/** Host constructor: a chain loaded from the named JSON. */
	public PostChain(String name, JsonObject json) {
		this.name = name;
		this.json = json;
	}

	public String m_110022_() {
		return this.name;
	}

	/** Host: the chain's JSON. */
	public JsonObject getJson() {
		return this.json;
	}
}
