// Stand-in for the game window, 854 px wide at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        return 427;
    }
}
