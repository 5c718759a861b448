/*
 * Checks the compass reader against the Curios slot the mod declares: a fresh player's slot 0
 * gives ItemStack.EMPTY and no compass, and after equip it returns that very stack and reports a
 * compass.
 */
package com.bratefen.compasshud.integration;

import static com.bratefen.compasshud.CompassHudExample.enterWorld;
import static com.bratefen.compasshud.CompassHudExample.equip;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CuriosCompassTest {
    @Test
    void readsSlotZeroOfTheCompassSlotThatTheModDeclares() {
        LocalPlayer player = enterWorld(0.0F, 0.0D, 0.0D);
        // assertSame holds because new slots are filled with the shared ItemStack.EMPTY and each
        // new player object gets its own inventory.
        assertSame(ItemStack.EMPTY, CuriosCompass.getEquippedCompass(player));
        assertFalse(CuriosCompass.hasEquippedCompass(player));

        ItemStack compass = new ItemStack(Items.COMPASS);
        equip(player, compass);
        assertSame(compass, CuriosCompass.getEquippedCompass(player));
        assertTrue(CuriosCompass.hasEquippedCompass(player));
    }
}
