/*
 * Reads the stack from the player's Curios compass slot type, returning ItemStack.EMPTY when the
 * player has no Curios inventory, no such slot type, or an empty stack; the HUD draws only when
 * this is non-empty.
 */
package com.bratefen.compasshud.integration;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;

public final class CuriosCompass {
    public static final String SLOT_ID = "compass";

    private CuriosCompass() {
    }

    public static boolean hasEquippedCompass(Player player) {
        return !getEquippedCompass(player).isEmpty();
    }

    public static ItemStack getEquippedCompass(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.getStacksHandler(SLOT_ID))
                .map(stacks -> stacks.getStacks().getStackInSlot(0))
                .filter(stack -> !stack.isEmpty())
                .orElse(ItemStack.EMPTY);
    }
}
