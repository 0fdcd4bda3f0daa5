// Stand-in for Forge's RegistryObject (host stand-in, not the real class).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	@Nullable
	private final IForgeRegistry<? super T> registry;
	@Nullable
	private T value;

	private RegistryObject(ResourceLocation id, @Nullable IForgeRegistry<? super T> registry) {
		this.id = id;
		this.registry = registry;
	}

	/** A handle that resolves from the registry by id once the entry is registered. */
	public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) {
		return new RegistryObject<>(id, registry);
	}

	/** Host: a handle bound to its value at once (e.g. ForgeMod.ENTITY_GRAVITY). */
	public static <T> RegistryObject<T> of(ResourceLocation id, T value) {
		RegistryObject<T> ro = new RegistryObject<>(id, null);
		ro.value = value;
		return ro;
	}

	@SuppressWarnings("unchecked")
	private T resolve() {
		if (value == null && registry != null && registry.containsKey(id))
			value = (T) registry.getValue(id);
		return value;
	}

	@Override
	public T get() {
		T v = resolve();
		if (v == null)
			throw new NullPointerException("Registry Object not present: " + id);
		return v;
	}

	public ResourceLocation getId() {
		return id;
	}

	/** Host: binds the value after registration. */
	void bind(T v) {
		value = v;
	}

	@Override
	public String toString() {
		return "RegistryObject[" + id + "]";
	}
}
