// Stand-in for Forge's FMLEnvironment (host stand-in, not the real class). Integrated client and server: CLIENT.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	public static final Dist dist = Dist.CLIENT;
}
