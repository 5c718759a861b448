// Stand-in for Minecraft's item registry: the compass alone.
package net.minecraft.world.item;

public final class Items {
    public static final Item COMPASS = new Item();
}
