/*
 * Renders frames through the example's steps and checks the recorded draw calls. It covers the
 * cardinal letters and azimuth for a heading, no output without a player, with the HUD hidden or
 * with an empty slot, and a lodestone marker with a distance label. That marker appears only for a
 * compass tracking a target in the player's own dimension. Each frame puts a new player at the
 * origin.
 */
package com.bratefen.compasshud.client;

import static com.bratefen.compasshud.CompassHudExample.enterWorld;
import static com.bratefen.compasshud.CompassHudExample.equip;
import static com.bratefen.compasshud.CompassHudExample.loadMod;
import static com.bratefen.compasshud.CompassHudExample.render;
import static com.bratefen.compasshud.CompassHudExample.track;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

import org.junit.jupiter.api.Test;

// On the stand-in's 427 px wide screen the strip is centred on x 213, from y 8.
class CompassHudOverlayTest {
    /**
     * Built once for the class, while the player and options that every test changes live in the
     * shared Minecraft instance.
     */
    private static final RegisterGuiLayersEvent LAYERS = loadMod(Dist.CLIENT);

    private static List<String> frame(float yaw, ItemStack compass) {
        equip(enterWorld(yaw, 0.0D, 0.0D), compass);
        return render(LAYERS).drawn;
    }

    private static List<String> tracking(Item item, ResourceKey<Level> dimension, int x, int z) {
        ItemStack compass = new ItemStack(item);
        track(compass, dimension, x, z);
        // Yaw 180 faces north, towards negative z, so a target at negative z lies straight ahead
        // and the azimuth reads 000°.
        return frame(180.0F, compass);
    }

    private static boolean drew(List<String> drawn, String start) {
        return drawn.stream().anyMatch(line -> line.startsWith(start));
    }

    @Test
    void stripShowsTheCardinalsInViewAndTheAzimuth() {
        List<String> north = frame(180.0F, new ItemStack(Items.COMPASS));
        // The centre is 427 / 2 = 213 in integer division; the letter at the heading gets
        // #FFE84A5F, while off-centre letters, as at yaw 225, get #99FFFFFF.
        assertTrue(north.contains("centred \"N\" 213,10 #FFE84A5F") && drew(north, "string \"000°\""));

        // 45° off the heading is round(45 / 85 * 59) = 31 px from the centre.
        List<String> northEast = frame(225.0F, new ItemStack(Items.COMPASS));
        assertTrue(northEast.containsAll(List.of("centred \"N\" 182,10 #99FFFFFF", "centred \"E\" 244,10 #99FFFFFF")));
        // Yaw 225 minus the 180 that reads as north gives 045°.
        assertTrue(drew(northEast, "string \"045°\""));
        // S and W each lie 135° from heading 045°, and neither may appear.
        assertFalse(drew(northEast, "centred \"S\"") || drew(northEast, "centred \"W\""));
    }

    @Test
    void nothingIsDrawnWithoutPlayerWithHiddenGuiOrWithEmptySlot() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = null;
        assertEquals(List.of(), render(LAYERS).drawn);
        minecraft.options.hideGui = true;
        try {
            assertEquals(List.of(), frame(180.0F, new ItemStack(Items.COMPASS)));
        } finally {
            // Restored in finally because every test shares this options object; a failed
            // assertion would otherwise leave later frames empty.
            minecraft.options.hideGui = false;
        }
        assertEquals(List.of(), frame(180.0F, ItemStack.EMPTY));
    }

    @Test
    void lodestoneInTheSameDimensionGetsMarkerAndDistance() {
        // A target 100 blocks due north gets the #FFFFD166 chevron from x 211 to 216 around centre
        // 213, with its distance centred at y 27.
        List<String> ahead = tracking(Items.COMPASS, Level.OVERWORLD, 0, -100);
        assertTrue(ahead.containsAll(List.of("fill 211,16 216,17 #FFFFD166", "centred \"100m\" 213,27 #CCFFE6A6")));
        // At 1,534 blocks the label switches from metres to kilometres with one decimal.
        assertTrue(tracking(Items.COMPASS, Level.OVERWORLD, 0, -1534).contains("centred \"1.5km\" 213,27 #CCFFE6A6"));

        // Behind on the right: pinned 61 px right of centre with no chevron; the label 22 px inside the edge.
        List<String> behind = tracking(Items.COMPASS, Level.OVERWORLD, 40, 100);
        // From the origin to (40, 100) is √(1600 + 10000) ≈ 107.7 blocks, shown as 108m; facing
        // north, a southern target is behind and an eastern one is on the right.
        assertTrue(behind.containsAll(List.of("fill 272,9 277,11 #66301C00", "centred \"108m\" 262,27 #CCFFE6A6")));
        assertFalse(behind.contains("fill 272,16 277,17 #FFFFD166"));

        ResourceKey<Level> nether = ResourceKey.create(ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether"));
        // Both cases must still draw the strip but no marker: a compass tracking the nether while
        // the player is in the overworld, and a tracked stack whose item is a new Item rather than
        // Items.COMPASS.
        for (List<String> drawn : List.of(tracking(Items.COMPASS, nether, 0, -100), tracking(new Item(), Level.OVERWORLD, 0, -100))) {
            assertTrue(drew(drawn, "string \"000°\""));
            assertFalse(drawn.stream().anyMatch(line -> line.endsWith("#FFFFD166")));
        }
    }
}
