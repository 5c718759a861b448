// Stand-in for Minecraft's world: only its dimension.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Level {
    /**
     * The game's key also names the dimension registry.
     */
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }
}
