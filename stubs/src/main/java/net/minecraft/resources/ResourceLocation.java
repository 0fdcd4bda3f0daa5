// Stand-in for Minecraft's ResourceLocation (host stand-in, not the real class): "namespace:path",
// a bare "path" meaning minecraft; namespace [a-z0-9_.-], path [a-z0-9_.-/].
package net.minecraft.resources;

import javax.annotation.Nullable;

public final class ResourceLocation implements Comparable<ResourceLocation> {
	public static final String DEFAULT_NAMESPACE = "minecraft";
	private final String namespace;
	private final String path;

	public ResourceLocation(String namespace, String path) {
		// Bad characters throw IllegalArgumentException here, whereas Minecraft's constructor
		// throws its own ResourceLocationException, which is not an IllegalArgumentException.
		if (!validNamespace(namespace)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
		if (!validPath(path)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	public ResourceLocation(String location) {
		this(split(location)[0], split(location)[1]);
	}

	private static String[] split(String s) {
		int i = s.indexOf(':');
		if (i < 0) return new String[] { DEFAULT_NAMESPACE, s };
		return new String[] { i == 0 ? DEFAULT_NAMESPACE : s.substring(0, i), s.substring(i + 1) };
	}

	private static boolean validNamespace(String s) {
		if (s == null) return false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-')) return false;
		}
		return true;
	}

	private static boolean validPath(String s) {
		if (s == null) return false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || c == '/')) return false;
		}
		return true;
	}

	// ---- SRG members the mod calls
	public String m_135815_() { return path; }

	public String m_135827_() { return namespace; }

	@Nullable
	public static ResourceLocation m_135820_(String location) {
		if (location == null) return null;
		String[] p = split(location);
		return validNamespace(p[0]) && validPath(p[1]) ? new ResourceLocation(p[0], p[1]) : null;
	}

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
	}

	@Override
	public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

	@Override
	public String toString() { return namespace + ":" + path; }

	@Override
	public int compareTo(ResourceLocation o) {
		int c = path.compareTo(o.path);
		return c != 0 ? c : namespace.compareTo(o.namespace);
	}
}
