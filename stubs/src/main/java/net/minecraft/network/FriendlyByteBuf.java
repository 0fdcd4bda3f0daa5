// Stand-in for Minecraft's FriendlyByteBuf (host stand-in, not the real class): a growable byte
// array with a reader and a writer index; numbers big-endian, strings as VarInt length + UTF-8,
// NBT in NbtIo's binary form (0 byte for a null tag).
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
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

	public int readableBytes() { return writerIndex - readerIndex; }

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

	public FriendlyByteBuf writeBytes(byte[] bytes) {
		ensure(bytes.length);
		System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
		writerIndex += bytes.length;
		return this;
	}

	public byte[] readBytes(int length) {
		if (length < 0 || length > readableBytes()) throw new IndexOutOfBoundsException("Cannot read " + length + " bytes");
		byte[] b = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
		readerIndex += length;
		return b;
	}

	public FriendlyByteBuf writeShort(int v) { return writeByte(v >> 8).writeByte(v); }

	public short readShort() { return (short) ((next() << 8) | next()); }

	public FriendlyByteBuf writeInt(int v) { return writeByte(v >>> 24).writeByte(v >>> 16).writeByte(v >>> 8).writeByte(v); }

	public int readInt() { return (next() << 24) | (next() << 16) | (next() << 8) | next(); }

	public FriendlyByteBuf writeLong(long v) { return writeInt((int) (v >>> 32)).writeInt((int) v); }

	public long readLong() { return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL); }

	public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }

	public float readFloat() { return Float.intBitsToFloat(readInt()); }

	public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }

	public double readDouble() { return Double.longBitsToDouble(readLong()); }

	public FriendlyByteBuf writeVarInt(int v) {
		while ((v & ~0x7F) != 0) {
			writeByte((v & 0x7F) | 0x80);
			v >>>= 7;
		}
		return writeByte(v);
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			int b = next();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
		throw new IllegalStateException("VarInt too big");
	}

	public FriendlyByteBuf writeUtf(String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		return writeBytes(bytes);
	}

	public String readUtf() { return new String(readBytes(readVarInt()), StandardCharsets.UTF_8); }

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
