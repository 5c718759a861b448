// Stand-in for Minecraft's block position.
package net.minecraft.core;

public class BlockPos {
    private final int x;
    private final int z;

    /**
     * Drops y, which the game keeps and returns from getY.
     */
    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }
}
