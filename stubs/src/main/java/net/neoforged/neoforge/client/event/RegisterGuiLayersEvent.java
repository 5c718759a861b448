// Stand-in for NeoForge's event that orders the HUD layers.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers;

    public RegisterGuiLayersEvent(List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers) {
        this.layers = new ArrayList<>(layers);
    }

    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        // An unregistered other puts the layer first, and a repeated id is added again; NeoForge
        // throws IllegalArgumentException for both.
        layers.add(ids().indexOf(other) + 1, Map.entry(id, layer));
    }

    public List<ResourceLocation> ids() {
        return layers.stream().map(Map.Entry::getKey).toList();
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        layers.forEach(layer -> layer.getValue().render(graphics, deltaTracker));
    }
}
