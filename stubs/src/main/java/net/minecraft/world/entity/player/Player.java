// Stand-in for Minecraft's player: its world, position and yaw.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.Level;

/**
 * Position and yaw never change here; in the game the player moves.
 */
public class Player {
    private final Level level;
    private final double x;
    private final double z;
    private final float yRot;

    public Player(Level level, double x, double z, float yRot) {
        this.level = level;
        this.x = x;
        this.z = z;
        this.yRot = yRot;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }
}
