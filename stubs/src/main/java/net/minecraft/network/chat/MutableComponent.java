// Stand-in for Minecraft's MutableComponent (host stand-in, not the real class): literal text or a
// translation key with arguments, and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import javax.annotation.Nullable;

public class MutableComponent implements Component {
	@Nullable
	private final String text;
	@Nullable
	private final String key;
	private final Object[] args;
	/**
	 * Nothing here adds to this list, so getString gives only the own text; Minecraft's
	 * MutableComponent has append for this.
	 */
	private final List<Component> siblings = new ArrayList<>();

	private MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	static MutableComponent literal(String text) { return new MutableComponent(Objects.requireNonNull(text), null, new Object[0]); }

	static MutableComponent translatable(String key, Object[] args) { return new MutableComponent(null, Objects.requireNonNull(key), args); }

	/** This component's own text, without siblings. */
	public String getOwnString() { return key == null ? text : StandInLanguage.format(StandInLanguage.get(key), args); }

	@Override
	public String getString() {
		StringBuilder b = new StringBuilder(getOwnString());
		for (Component c : siblings) b.append(c.getString());
		return b.toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MutableComponent m && Objects.equals(m.text, text) && Objects.equals(m.key, key)
				&& Arrays.equals(m.args, args) && m.siblings.equals(siblings);
	}

	@Override
	public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), siblings); }

	@Override
	public String toString() { return getString(); }
}
