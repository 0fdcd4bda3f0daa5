// Host stand-in helper (not a Minecraft class): the en_us translations, read with Gson from the
// assets/<namespace>/lang/en_us.json files found on the classpath.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class StandInLanguage {
	/**
	 * Only these namespaces are read; Minecraft's client reads every loaded namespace.
	 */
	private static final String[] NAMESPACES = { "minecraft", "curios", "garrabex" };
	private static Map<String, String> table;

	private StandInLanguage() {}

	private static synchronized Map<String, String> table() {
		if (table == null) {
			Map<String, String> t = new HashMap<>();
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (cl == null) cl = StandInLanguage.class.getClassLoader();
			for (String ns : NAMESPACES) {
				try {
					Enumeration<URL> urls = cl.getResources("assets/" + ns + "/lang/en_us.json");
					while (urls.hasMoreElements()) {
						try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
							JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
							for (Map.Entry<String, JsonElement> e : o.entrySet())
								if (e.getValue().isJsonPrimitive()) t.put(e.getKey(), e.getValue().getAsString());
						}
					}
				} catch (Exception e) {
					System.err.println("[stand-in] could not read lang file of " + ns + ": " + e);
				}
			}
			table = t;
		}
		return table;
	}

	/** The translation, or the key itself when unknown. */
	public static String get(String key) { return table().getOrDefault(key, key); }

	/** Fills %s, %n$s and %% in pattern with the args (components by their text). */
	public static String format(String pattern, Object[] args) {
		if (args.length == 0 && pattern.indexOf('%') < 0) return pattern;
		StringBuilder b = new StringBuilder();
		int next = 0;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c != '%' || i + 1 >= pattern.length()) {
				b.append(c);
				continue;
			}
			char d = pattern.charAt(i + 1);
			if (d == '%') {
				b.append('%');
				i++;
			} else if (d == 's') {
				b.append(arg(args, next++));
				i++;
			} else {
				int j = i + 1;
				while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
				if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
					b.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
					i = j + 1;
				} else {
					// Other % sequences, and a trailing % above, stay as text; Minecraft rejects
					// them and shows the key instead.
					b.append(c);
				}
			}
		}
		return b.toString();
	}

	private static String arg(Object[] args, int i) {
		// An index out of range gives an empty string here; Minecraft shows the key instead.
		if (i < 0 || i >= args.length) return "";
		Object a = args[i];
		return a instanceof Component c ? c.getString() : String.valueOf(a);
	}
}
