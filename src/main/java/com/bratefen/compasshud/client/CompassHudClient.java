/*
 * Registers the compass HUD as a GUI layer: register adds a listener to the mod bus, and when
 * RegisterGuiLayersEvent fires it places CompassHudOverlay.render, under the id
 * compasshud:compass_hud, above the vanilla crosshair layer so it draws after the crosshair.
 */
package com.bratefen.compasshud.client;

import com.bratefen.compasshud.CompassHud;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public final class CompassHudClient {
    private static final ResourceLocation HUD_LAYER =
            ResourceLocation.fromNamespaceAndPath(CompassHud.MOD_ID, "compass_hud");

    private CompassHudClient() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(CompassHudClient::registerGuiLayers);
    }

    private static void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAbove(VanillaGuiLayers.CROSSHAIR, HUD_LAYER, CompassHudOverlay::render);
    }
}
