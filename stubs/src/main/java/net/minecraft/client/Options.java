// Stand-in for the game's options: the hidden-HUD toggle.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
