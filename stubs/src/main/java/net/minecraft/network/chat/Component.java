// Stand-in for Minecraft's Component (host stand-in, not the real class).
package net.minecraft.network.chat;

public interface Component {
	/** The plain text: literal text, or the translation resolved through the lang files, then the siblings. */
	String getString();

	// ---- SRG members the mod calls
	static MutableComponent m_237113_(String text) { return MutableComponent.literal(text); }

	static MutableComponent m_237115_(String key) { return MutableComponent.translatable(key, new Object[0]); }
}
