// Stand-in for Minecraft's ModelManager (host stand-in, not the real class): an empty holder; no models are baked.
package net.minecraft.client.resources.model;

public class ModelManager {
}
