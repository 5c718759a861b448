/*
 * Runs one HUD frame without the game. The mod is built on a fresh mod bus for a chosen side and
 * answers a layer event seeded with an empty crosshair layer. A player is put into the shared
 * Minecraft instance, and a compass goes into slot 0 of the mod's Curios slot, optionally with a
 * lodestone target. Every registered layer then renders in order into a graphics object whose
 * drawn list records each call.
 */
package com.bratefen.compasshud;

import com.bratefen.compasshud.integration.CuriosCompass;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import top.theillusivec4.curios.api.CuriosApi;

// Does the game's part for one frame. Arguments: <yaw> <x> <z> [<lodestoneX> <lodestoneZ> [<dimension>]]
public final class CompassHudExample {
    public static void main(String[] args) {
        RegisterGuiLayersEvent layers = loadMod(Dist.CLIENT);
        System.out.println("Layers: " + layers.ids());

        ItemStack compass = new ItemStack(Items.COMPASS);
        // A missing argument throws ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException.
        equip(enterWorld(Float.parseFloat(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])), compass);
        // A lodestone needs both coordinates, so five or more arguments: with four, as in "180 0 0
        // 5", the compass stays untracked and args[3] is ignored.
        if (args.length > 4) {
            // An id without a colon, such as "overworld", leaves no dimension[1] and throws
            // ArrayIndexOutOfBoundsException.
            String[] dimension = (args.length > 5 ? args[5] : "minecraft:overworld").split(":");
            track(compass, ResourceKey.create(ResourceLocation.fromNamespaceAndPath(dimension[0], dimension[1])),
                    Integer.parseInt(args[3]), Integer.parseInt(args[4]));
        }
        render(layers).drawn.forEach(System.out::println);
    }

    // As NeoForge does: the @Mod class is constructed with the mod bus, which then carries the layer event.
    public static RegisterGuiLayersEvent loadMod(Dist dist) {
        IEventBus modBus = BusBuilder.builder().build();
        // The side is set before the mod is built, and CompassHudTest shows the HUD layer is added
        // for CLIENT but not for DEDICATED_SERVER.
        FMLEnvironment.dist = dist;
        new CompassHud(modBus, new ModContainer());
        // This do-nothing crosshair layer is the only seeded entry and gives the mod's layer an
        // anchor; CompassHudTest expects the mod's layer directly after it.
        LayeredDraw.Layer crosshair = (graphics, deltaTracker) -> {
        };
        return modBus.post(new RegisterGuiLayersEvent(List.of(Map.entry(VanillaGuiLayers.CROSSHAIR, crosshair))));
    }

    public static LocalPlayer enterWorld(float yaw, double x, double z) {
        LocalPlayer player = new LocalPlayer(new Level(Level.OVERWORLD), x, z, yaw);
        // The singleton keeps one player, so each call replaces the one set before.
        Minecraft.getInstance().player = player;
        return player;
    }

    public static void equip(LocalPlayer player, ItemStack stack) {
        // The first orElseThrow fails when no data pack on the class path declares player slots,
        // and the second fails when none of those slots is CuriosCompass.SLOT_ID.
        CuriosApi.getCuriosInventory(player).orElseThrow()
                .getStacksHandler(CuriosCompass.SLOT_ID).orElseThrow().getStacks().setStackInSlot(0, stack);
    }

    public static void track(ItemStack compass, ResourceKey<Level> dimension, int x, int z) {
        GlobalPos target = new GlobalPos(dimension, new BlockPos(x, 64, z));
        compass.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(target), true));
    }

    public static GuiGraphics render(RegisterGuiLayersEvent layers) {
        GuiGraphics graphics = new GuiGraphics();
        layers.render(graphics, new DeltaTracker());
        return graphics;
    }
}
