/*
 * Checks that loading the mod puts its compass_hud layer immediately after the crosshair on the
 * client and adds nothing on a dedicated server, by comparing the event's ordered layer ids.
 */
package com.bratefen.compasshud;

import static com.bratefen.compasshud.CompassHudExample.loadMod;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.junit.jupiter.api.Test;

class CompassHudTest {
    @Test
    void hudLayerIsRegisteredDirectlyAboveTheCrosshairOnTheClientOnly() {
        ResourceLocation hud = ResourceLocation.fromNamespaceAndPath(CompassHud.MOD_ID, "compass_hud");
        assertEquals(List.of(VanillaGuiLayers.CROSSHAIR, hud), loadMod(Dist.CLIENT).ids());
        assertEquals(List.of(VanillaGuiLayers.CROSSHAIR), loadMod(Dist.DEDICATED_SERVER).ids());
    }
}
