// Stand-in for the game client: its player, options, font and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /**
     * Built at class load; in the game, the client's constructor sets the instance.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public final Options options = new Options();
    public final Font font = new Font();
    private final Window window = new Window();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }
}
