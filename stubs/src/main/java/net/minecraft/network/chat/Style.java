// Stand-in for Minecraft's Style (host stand-in, not the real class): keeps colour, bold and italic.
package net.minecraft.network.chat;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public final class Style {
	public static final Style EMPTY = new Style(null, false, false);
	@Nullable
	private final ChatFormatting color;
	private final boolean bold, italic;

	private Style(@Nullable ChatFormatting color, boolean bold, boolean italic) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
	}

	@Nullable
	public ChatFormatting getColor() { return color; }

	public Style withColor(@Nullable ChatFormatting c) { return new Style(c, bold, italic); }

	public Style withBold(boolean b) { return new Style(color, b, italic); }

	public Style withItalic(boolean i) { return new Style(color, bold, i); }

	public Style applyFormat(ChatFormatting f) {
		if (f == ChatFormatting.RESET) return EMPTY;
		if (f.isColor()) return withColor(f);
		if (f == ChatFormatting.BOLD) return withBold(true);
		if (f == ChatFormatting.ITALIC) return withItalic(true);
		return this;
	}

	public boolean isEmpty() { return this.equals(EMPTY); }

	@Override
	public boolean equals(Object o) {
		return o instanceof Style s && s.color == color && s.bold == bold && s.italic == italic;
	}

	@Override
	public int hashCode() { return Objects.hash(color, bold, italic); }

	@Override
	public String toString() { return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + "}"; }
}
