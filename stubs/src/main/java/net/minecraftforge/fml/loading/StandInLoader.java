// Stand-in for Forge's mod loader (host stand-in, not the real class): loads the one mod of META-INF/mods.toml the way FML would, in one JVM.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.StandInNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.StandInRegistries;

public final class StandInLoader {
	private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final String[] VANILLA_HOLDERS = { "net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects", "net.minecraft.sounds.SoundEvents",
			"net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.entity.EntityType",
			"net.minecraft.world.level.block.Blocks", "net.minecraftforge.common.ForgeMod" };
	/** Registries posted first, in this order; any others follow in creation order. */
	private static final String[] REGISTRY_ORDER = { "minecraft:block", "minecraft:item", "minecraft:mob_effect", "minecraft:sound_event", "minecraft:particle_type",
			"minecraft:attribute", "minecraft:entity_type" };

	// Host record, for tests.
	public static String modId;
	public static Class<?> modClass;
	public static Object modInstance;
	public static IEventBus modBus;
	public static final List<Class<?>> subscriberClasses = new ArrayList<>();
	public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> entityAttributes = new LinkedHashMap<>();
	public static final List<VillagerTrades.ItemListing> genericTrades = new ArrayList<>();
	public static final List<VillagerTrades.ItemListing> rareTrades = new ArrayList<>();
	private static boolean loaded;

	private StandInLoader() {
	}

	/** Loads the mod once: mods.toml, @Mod class, subscribers, Curios, registries, attributes, configs, common and client setup. */
	public static synchronized void load(Path runDir) {
		if (loaded)
			return;
		loaded = true;
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null)
			cl = StandInLoader.class.getClassLoader();
		FMLPaths.setGameDir(runDir);

		URL modsToml = cl.getResource("META-INF/mods.toml");
		if (modsToml == null)
			throw new IllegalStateException("META-INF/mods.toml is not on the classpath");
		modId = readModId(modsToml);
		modBus = new EventBus("mod:" + modId);
		FMLJavaModLoadingContext.get().setModEventBus(modBus);

		// Vanilla entries first, so the mod's static init can name them.
		for (String holder : VANILLA_HOLDERS) {
			try {
				Class.forName(holder, true, cl);
			} catch (ClassNotFoundException ignored) {
			}
		}

		modClass = findModClass(cl, modsToml, modId);
		try {
			var ctor = modClass.getDeclaredConstructor();
			ctor.setAccessible(true);
			modInstance = ctor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot construct @Mod class " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
		}

		registerSubscribers(cl, modClass, modId);
		top.theillusivec4.curios.CuriosStandIn.init();

		postRegisterEvents();

		Map<EntityType<? extends LivingEntity>, AttributeSupplier> attrs = new LinkedHashMap<>();
		modBus.post(new EntityAttributeCreationEvent(attrs));
		attrs.forEach((type, supplier) -> {
			entityAttributes.put(type, supplier);
			DefaultAttributes.put(type, supplier);
		});

		// Each config is read once here; Forge also watches config files and reloads them when
		// they change.
		for (ModConfig config : ModLoadingContext.get().getConfigs())
			config.getSpec().loadFromFile(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));

		FMLCommonSetupEvent common = new FMLCommonSetupEvent();
		modBus.post(common);
		// Forge runs setup listeners of different mods in parallel and their queued work
		// afterwards on the main thread; here the post is synchronous and the queue runs right
		// after it.
		common.runEnqueuedWork();

		if (FMLEnvironment.dist.isClient())
			net.minecraftforge.client.ClientStandIn.setup(modBus);
	}

	/** Server start: WandererTradesEvent (lists kept in genericTrades/rareTrades) and the global loot modifiers. */
	public static synchronized void startServer(MinecraftServer server) {
		StandInNetwork.server = server;
		// The lists start empty here, whereas Forge fills them with the vanilla wandering trader
		// offers before posting and writes the edited lists back afterwards.
		genericTrades.clear();
		rareTrades.clear();
		MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(genericTrades, rareTrades));
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		LootModifierManager.load(cl != null ? cl : StandInLoader.class.getClassLoader());
	}

	private static void postRegisterEvents() {
		// Touch ForgeRegistries so its registries exist before ordering.
		ForgeRegistries.ITEMS.getRegistryKey();
		List<IForgeRegistry<?>> ordered = new ArrayList<>();
		for (String name : REGISTRY_ORDER)
			for (IForgeRegistry<?> r : StandInRegistries.all())
				if (r.getRegistryName().toString().equals(name))
					ordered.add(r);
		for (IForgeRegistry<?> r : StandInRegistries.all())
			if (!ordered.contains(r))
				ordered.add(r);
		for (IForgeRegistry<?> r : ordered)
			modBus.post(new RegisterEvent(r.getRegistryKey()));
	}

	private static String readModId(URL modsToml) {
		try (InputStream in = modsToml.openStream()) {
			Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
			List<Config> mods = toml.get("mods");
			if (mods == null || mods.isEmpty())
				throw new IllegalStateException("mods.toml has no [[mods]] entry");
			// Only the first [[mods]] entry is read, unlike FML, which loads every mod a mods.toml
			// lists.
			String id = mods.get(0).get("modId");
			if (id == null)
				throw new IllegalStateException("mods.toml [[mods]] has no modId");
			return id;
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + modsToml, e);
		}
	}

	/** Finds the class annotated @Mod(modId): first in the classpath root that holds mods.toml, then in every classpath entry. */
	private static Class<?> findModClass(ClassLoader cl, URL modsToml, String modId) {
		Set<Path> roots = new LinkedHashSet<>();
		Path tomlRoot = rootOf(modsToml, "META-INF/mods.toml");
		if (tomlRoot != null)
			roots.add(tomlRoot);
		for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator))
			if (!entry.isEmpty())
				roots.add(Paths.get(entry));
		// Forge finds @Mod classes from the mod file's scanned annotation data rather than by
		// walking every classpath entry and loading candidates by name.
		for (Path root : roots) {
			for (String name : classNames(root, "")) {
				if (isLibraryClass(name) || !bytesContain(root, name, MOD_DESC))
					continue;
				try {
					Class<?> c = Class.forName(name, false, cl);
					Mod mod = c.getAnnotation(Mod.class);
					if (mod != null && mod.value().equals(modId))
						return c;
				} catch (ClassNotFoundException | LinkageError ignored) {
				}
			}
		}
		throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") found on the classpath");
	}

	/** Registers every @Mod.EventBusSubscriber class under the @Mod class's package, for this mod id and the client dist. */
	private static void registerSubscribers(ClassLoader cl, Class<?> modClass, String modId) {
		// Only classes under the @Mod class's package are scanned here, while Forge registers
		// annotated subscribers from anywhere in the mod file.
		String pkg = modClass.getPackageName().replace('.', '/');
		Set<String> names = new LinkedHashSet<>();
		try {
			Enumeration<URL> urls = cl.getResources(pkg);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				Path root = rootOf(url, pkg);
				if (root != null)
					for (String n : classNames(root, pkg))
						if (bytesContain(root, n, SUBSCRIBER_DESC))
							names.add(n);
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot scan package " + pkg, e);
		}
		for (String name : names) {
			Class<?> c;
			try {
				c = Class.forName(name, false, cl);
			} catch (ClassNotFoundException e) {
				continue;
			}
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub == null)
				continue;
			String owner = sub.modid().isEmpty() ? modId : sub.modid();
			// With the dist fixed to CLIENT, a subscriber limited to DEDICATED_SERVER is never
			// registered here, though Forge registers it on a dedicated server.
			if (!owner.equals(modId) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist))
				continue;
			IEventBus bus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS;
			bus.register(c);
			subscriberClasses.add(c);
		}
	}

	private static boolean isLibraryClass(String name) {
		return name.startsWith("net.minecraft.") || name.startsWith("net.minecraftforge.") || name.startsWith("com.") || name.startsWith("org.")
				|| name.startsWith("it.unimi.") || name.startsWith("javax.") || name.startsWith("top.theillusivec4.") || name.startsWith("me.shedaniel.")
				|| name.startsWith("junit.") || name.startsWith("kotlin.") || name.startsWith("io.") || name.startsWith("standin.");
	}

	/** The directory or jar that holds resource (url points at resource inside it). */
	private static Path rootOf(URL url, String resource) {
		try {
			if ("file".equals(url.getProtocol())) {
				Path p = Paths.get(url.toURI());
				for (String ignored : resource.split("/"))
					p = p.getParent();
				return p;
			}
			if ("jar".equals(url.getProtocol())) {
				JarURLConnection conn = (JarURLConnection) url.openConnection();
				return Paths.get(conn.getJarFileURL().toURI());
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	/** Binary class names under prefix (a path like net/garrabex, or "" for all) in a directory or jar. */
	private static List<String> classNames(Path root, String prefix) {
		List<String> out = new ArrayList<>();
		if (Files.isDirectory(root)) {
			Path start = prefix.isEmpty() ? root : root.resolve(prefix);
			if (!Files.isDirectory(start))
				return out;
			try (Stream<Path> walk = Files.walk(start)) {
				walk.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
					String rel = root.relativize(p).toString().replace(java.io.File.separatorChar, '/');
					out.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
				});
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		} else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
			try (JarFile jar = new JarFile(root.toFile())) {
				for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
					String n = en.nextElement().getName();
					if (n.endsWith(".class") && n.startsWith(prefix) && !n.endsWith("module-info.class"))
						out.add(n.substring(0, n.length() - 6).replace('/', '.'));
				}
			} catch (IOException ignored) {
			}
		}
		return out;
	}

	/** Whether the class file's bytes mention the descriptor (an annotation use shows up in its constant pool). */
	private static boolean bytesContain(Path root, String className, String descriptor) {
		String entry = className.replace('.', '/') + ".class";
		byte[] bytes;
		try {
			if (Files.isDirectory(root)) {
				bytes = Files.readAllBytes(root.resolve(entry));
			} else {
				try (JarFile jar = new JarFile(root.toFile())) {
					JarEntry je = jar.getJarEntry(entry);
					if (je == null)
						return false;
					try (InputStream in = jar.getInputStream(je)) {
						bytes = in.readAllBytes();
					}
				}
			}
		} catch (IOException e) {
			return false;
		}
		// Forge reads annotations with a class-file parser; here a raw search of the bytes,
		// decoded one byte per character, picks candidates, and reflection confirms them
		// afterwards.
		return new String(bytes, StandardCharsets.ISO_8859_1).contains(descriptor);
	}
}
