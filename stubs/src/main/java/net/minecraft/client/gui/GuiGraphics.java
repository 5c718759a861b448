// Stand-in for the renderer: it draws nothing and writes down each fill and string in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("centred \"%s\" %d,%d #%08X", text, x, y, color));
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("string \"%s\" %d,%d #%08X", text, x, y, color));
    }
}
