// Stand-in for Minecraft's registry key; as in the game, one id gives one instance.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

public final class ResourceKey<T> {
    private static final Map<ResourceLocation, ResourceKey<?>> KEYS = new HashMap<>();

    public static <T> ResourceKey<T> create(ResourceLocation location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(location, id -> new ResourceKey<>());
    }
}
