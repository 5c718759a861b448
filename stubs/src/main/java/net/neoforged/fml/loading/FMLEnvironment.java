// Stand-in for NeoForge's loading environment; the launcher sets the physical side.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist;
}
