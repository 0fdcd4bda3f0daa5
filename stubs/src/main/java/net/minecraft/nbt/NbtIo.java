// Stand-in for Minecraft's NbtIo (host stand-in, not the real class): a plain binary NBT form
// (type byte, then for a compound each entry as type byte + UTF name + payload, ended by a 0 byte).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import javax.annotation.Nullable;

public final class NbtIo {
	private NbtIo() {}

	/** Writes a root compound: its type byte, then its payload. */
	public static void write(CompoundTag tag, DataOutput out) throws IOException {
		out.writeByte(Tag.TAG_COMPOUND);
		tag.write(out);
	}

	/** Reads a root compound written by write; a 0 type byte gives null. */
	@Nullable
	public static CompoundTag read(DataInput in) throws IOException {
		byte type = in.readByte();
		if (type == Tag.TAG_END) return null;
		if (type != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound, was " + type);
		return (CompoundTag) readPayload(type, in, 0);
	}

	public static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
		if (depth > 512) throw new IOException("NBT tag too deep");
		switch (type) {
			case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
			case Tag.TAG_SHORT: return ShortTag.valueOf(in.readShort());
			case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
			case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
			case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
			case Tag.TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
			case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
			case Tag.TAG_LIST: {
				byte elem = in.readByte();
				int size = in.readInt();
				if (size < 0) throw new IOException("Negative list size");
				ListTag list = new ListTag();
				for (int i = 0; i < size; i++) list.add(readPayload(elem, in, depth + 1));
				return list;
			}
			case Tag.TAG_COMPOUND: {
				CompoundTag c = new CompoundTag();
				byte t;
				while ((t = in.readByte()) != Tag.TAG_END) {
					String key = in.readUTF();
					c.put(key, readPayload(t, in, depth + 1));
				}
				return c;
			}
			default: throw new IOException("Unknown NBT tag type " + type);
		}
	}
}
