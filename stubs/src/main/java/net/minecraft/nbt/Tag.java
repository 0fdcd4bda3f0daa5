// Stand-in for Minecraft's Tag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	byte TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
			TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

	byte getId();

	Tag copy();

	/** Writes the payload only (no type byte, no name). */
	void write(DataOutput out) throws IOException;

	default String getAsString() {
		return toString();
	}
}
