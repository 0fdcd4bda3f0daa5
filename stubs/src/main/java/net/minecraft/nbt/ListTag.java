// Stand-in for Minecraft's ListTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds tags of one element type: the first tag added sets it, a tag of another type throws while
 * the list is non-empty, and removing the last tag resets it.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type = TAG_END;

	@Override
	public byte getId() { return TAG_LIST; }

	private void check(Tag tag) {
		if (tag == null) throw new NullPointerException();
		if (type != TAG_END && tag.getId() != type && !list.isEmpty())
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
		type = tag.getId();
	}

	@Override
	public Tag get(int i) { return list.get(i); }

	@Override
	public int size() { return list.size(); }

	@Override
	public Tag set(int i, Tag tag) { check(tag); return list.set(i, tag); }

	@Override
	public void add(int i, Tag tag) { check(tag); list.add(i, tag); }

	@Override
	public Tag remove(int i) {
		Tag t = list.remove(i);
		if (list.isEmpty()) type = TAG_END;
		return t;
	}

	@Override
	public ListTag copy() {
		ListTag c = new ListTag();
		for (Tag t : list) c.add(t.copy());
		return c;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeByte(list.isEmpty() ? TAG_END : type);
		out.writeInt(list.size());
		for (Tag t : list) t.write(out);
	}

	@Override
	public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }

	@Override
	public int hashCode() { return list.hashCode(); }

	@Override
	public String toString() { return list.toString(); }
}
