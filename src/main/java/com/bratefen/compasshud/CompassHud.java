/*
 * Mod entry point: the constructor receives the mod event bus, hooks up the HUD layer registration
 * only on the physical client, and logs a load line on every side.
 */
package com.bratefen.compasshud;

import com.bratefen.compasshud.client.CompassHudClient;
import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(CompassHud.MOD_ID)
public class CompassHud {
    public static final String MOD_ID = "compasshud";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CompassHud(IEventBus modEventBus, ModContainer modContainer) {
        // Checked so the GUI layer registration runs only in a client distribution; a dedicated
        // server still constructs the mod and logs below.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            CompassHudClient.register(modEventBus);
        }

        LOGGER.info("[Compass HUD] Loaded");
    }
}
