// Stand-in for Minecraft's Registry (host stand-in, not the real class): only a type marker used in
// registry keys (ResourceKey<Registry<T>>); the registries themselves are Forge's (ForgeRegistries).
package net.minecraft.core;

public interface Registry<T> {
}
