// Stand-in for Minecraft's FriendlyByteBuf (host stand-in, not the real class): a growable byte
// array with a reader and a writer index; numbers big-endian,
// NBT in NbtIo's binary form (0 byte for a null tag).
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
	private byte[] data;
	private int readerIndex, writerIndex;

	public FriendlyByteBuf() { this.data = new byte[64]; }

	/** A buffer holding a copy of bytes, ready to be read. */
	public FriendlyByteBuf(byte[] bytes) {
		this.data = bytes.clone();
		this.writerIndex = bytes.length;
	}

	// ---- SRG members the mod calls
	public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
		try {
			DataOutputStream out = new DataOutputStream(asOutputStream());
			if (tag == null) out.writeByte(0);
			else NbtIo.write(tag, out);
			out.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	@Nullable
	public CompoundTag m_130260_() {
		if (!isReadable()) return null;
		try {
			return NbtIo.read(new DataInputStream(asInputStream()));
		} catch (IOException e) {
			throw new IllegalStateException("Bad NBT in buffer", e);
		}
	}

	// ---- host helpers (plain names)
	public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }

	public boolean isReadable() { return writerIndex > readerIndex; }

	private void ensure(int more) {
		if (writerIndex + more > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + more));
	}

	private int next() {
		if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer (" + writerIndex + " bytes)");
		return data[readerIndex++] & 0xFF;
	}

	public FriendlyByteBuf writeByte(int b) {
		ensure(1);
		data[writerIndex++] = (byte) b;
		return this;
	}

	public byte readByte() { return (byte) next(); }

	public FriendlyByteBuf writeInt(int v) { return writeByte(v >>> 24).writeByte(v >>> 16).writeByte(v >>> 8).writeByte(v); }

	public int readInt() { return (next() << 24) | (next() << 16) | (next() << 8) | next(); }

	private OutputStream asOutputStream() {
		return new OutputStream() {
			@Override
			public void write(int b) { writeByte(b); }
		};
	}

	private InputStream asInputStream() {
		return new InputStream() {
			@Override
			public int read() { return readerIndex < writerIndex ? data[readerIndex++] & 0xFF : -1; }
		};
	}
}
