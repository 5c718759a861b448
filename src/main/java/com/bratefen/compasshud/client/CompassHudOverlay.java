/*
 * Draws a horizontal compass strip at the top centre of the screen each frame, but only while the
 * player's Curios compass slot holds a stack. render lays out the panel, then paints in order the
 * background, centre needle, degree ticks, N/E/S/W labels, an optional lodestone marker and the
 * numeric heading, so later pieces cover earlier ones. Every marker is placed by wrapping its
 * bearing minus the player's yaw into [-180, 180) and scaling ±85 degrees onto roughly ±60 pixels
 * either side of centre. Lodestone bearing and distance come from the compass's lodestone
 * component and the player's position.
 */
package com.bratefen.compasshud.client;

import com.bratefen.compasshud.integration.CuriosCompass;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;

public final class CompassHudOverlay {
    /**
     * Panel size in GUI-scaled pixels; the tick, needle, label and azimuth offsets below assume
     * this 142x18 box.
     */
    private static final int WIDTH = 142;
    private static final int HEIGHT = 18;
    /**
     * Half-width of the visible arc: bearings within ±85° of the heading map onto the strip,
     * anything beyond is hidden (or pinned to the edge, for the lodestone).
     */
    private static final float VISIBLE_DEGREES = 85.0F;

    /**
     * Colours are ARGB with alpha in the top byte, so most panel colours are translucent over the
     * world.
     */
    private static final int BACKGROUND = 0x42070912;
    private static final int INNER = 0x33202A3A;
    private static final int BORDER = 0x55FFFFFF;
    private static final int TEXT = 0x88ECE7FF;
    private static final int CENTER = 0xFFE84A5F;
    private static final int FADED = 0x99FFFFFF;
    private static final int TICK = 0x44FFFFFF;
    private static final int LODESTONE = 0xFFFFD166;
    private static final int LODESTONE_SOFT = 0xCCFFE6A6;
    private static final int LODESTONE_SHADOW = 0x66301C00;

    private CompassHudOverlay() {
    }

    public static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        ItemStack compass = player == null ? ItemStack.EMPTY : CuriosCompass.getEquippedCompass(player);
        // The ternary above keeps the Curios lookup from being called with a null player; this
        // check then also returns early when the GUI is hidden or the slot is empty.
        if (player == null || minecraft.options.hideGui || compass.isEmpty()) {
            return;
        }

        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        // Centres the panel with integer division; e.g. a 427-wide scaled screen gives x = 142 and
        // centerX = 213.
        int x = (screenWidth - WIDTH) / 2;
        int y = 8;
        int centerX = x + WIDTH / 2;

        fillMainPanel(graphics, x, y);
        drawCenterNeedle(graphics, centerX, y);

        // getYRot is folded into [0, 360) once and the same value feeds every marker and the
        // azimuth readout.
        float yaw = normalize(player.getYRot());
        drawTicks(graphics, centerX, y, yaw);

        // Minecraft yaw 0 faces south, 90 west, 180 north, 270 east
        drawDirectionMarker(graphics, minecraft, "N", 180.0F, yaw, centerX, y);
        drawDirectionMarker(graphics, minecraft, "E", 270.0F, yaw, centerX, y);
        drawDirectionMarker(graphics, minecraft, "S", 0.0F, yaw, centerX, y);
        drawDirectionMarker(graphics, minecraft, "W", 90.0F, yaw, centerX, y);

        // Null when the compass has no lodestone target in the current dimension, in which case
        // neither marker nor distance is drawn.
        LodestoneTarget lodestone = getLodestoneTarget(compass, player);
        if (lodestone != null) {
            drawLodestoneMarker(graphics, minecraft, lodestone, yaw, centerX, y);
        }

        drawAzimuth(graphics, minecraft, centerX, y, yaw);
    }

    private static void drawDirectionMarker(
            GuiGraphics graphics,
            Minecraft minecraft,
            String label,
            float targetYaw,
            float playerYaw,
            int centerX,
            int y
    ) {
        // Signed offset from the heading, positive meaning right of centre; e.g. yaw 135 with N at
        // 180 gives 45, so markerX = centerX + round(45 / 85 * 59) = centerX + 31.
        float relative = wrapDegrees(targetYaw - playerYaw);
        int halfInner = 59;
        if (Math.abs(relative) > VISIBLE_DEGREES) {
            return;
        }

        int markerX = centerX + Math.round((relative / VISIBLE_DEGREES) * halfInner);
        // The label takes the needle colour when it is within 7.5° of straight ahead.
        int color = Math.abs(relative) < 7.5F ? CENTER : FADED;
        graphics.drawCenteredString(minecraft.font, label, markerX, y + 2, color);
    }

    private static void drawTicks(GuiGraphics graphics, int centerX, int y, float playerYaw) {
        int halfInner = 61;
        // 24 candidate ticks every 15°; only those inside the visible arc are drawn, and multiples
        // of 45 get a 3-pixel tick instead of 2.
        for (int degree = 0; degree < 360; degree += 15) {
            float relative = wrapDegrees(degree - playerYaw);
            if (Math.abs(relative) > VISIBLE_DEGREES) {
                continue;
            }

            int markerX = centerX + Math.round((relative / VISIBLE_DEGREES) * halfInner);
            int height = degree % 45 == 0 ? 3 : 2;
            graphics.fill(markerX, y + 10, markerX + 1, y + 10 + height, TICK);
        }
    }

    private static void drawLodestoneMarker(
            GuiGraphics graphics,
            Minecraft minecraft,
            LodestoneTarget target,
            float playerYaw,
            int centerX,
            int y
    ) {
        // relative keeps its unclamped value so the check further down can tell an on-strip target
        // from one pinned to the edge.
        float relative = wrapDegrees(target.yaw() - playerYaw);
        int halfInner = 61;
        // Targets outside the visible range are pinned to the nearest edge
        int markerX = centerX + Math.round(Mth.clamp(relative, -VISIBLE_DEGREES, VISIBLE_DEGREES) / VISIBLE_DEGREES * halfInner);

        int markerY = y + 2;
        graphics.fill(markerX - 2, markerY - 1, markerX + 3, markerY + 1, LODESTONE_SHADOW);
        graphics.fill(markerX - 1, markerY, markerX + 2, markerY + 1, LODESTONE);
        graphics.fill(markerX, markerY + 1, markerX + 1, markerY + 7, LODESTONE_SOFT);
        // The lower arrow appears only when the target really lies inside the arc, so an
        // edge-pinned marker shows just its top part.
        if (Math.abs(relative) <= VISIBLE_DEGREES) {
            graphics.fill(markerX - 2, y + 8, markerX + 3, y + 9, LODESTONE);
            graphics.fill(markerX - 1, y + 9, markerX + 2, y + 10, LODESTONE_SOFT);
        }

        String distance = formatDistance(target.distance());
        // The distance text sits just under the panel, its centre kept 22 px inside either panel
        // edge (centerX ± 49) so it stays under the strip when the marker is pinned.
        int labelX = Mth.clamp(markerX, centerX - WIDTH / 2 + 22, centerX + WIDTH / 2 - 22);
        graphics.drawCenteredString(minecraft.font, distance, labelX, y + HEIGHT + 1, LODESTONE_SOFT);
    }

    private static void drawAzimuth(GuiGraphics graphics, Minecraft minecraft, int centerX, int y, float yaw) {
        // Zero-padded to three digits, e.g. 7 becomes 007°, then right-aligned 7 px inside the
        // panel's right edge.
        String azimuth = String.format("%03d°", azimuthFromYaw(yaw));
        int width = minecraft.font.width(azimuth);
        int textRight = centerX + WIDTH / 2 - 7;
        graphics.drawString(minecraft.font, azimuth, textRight - width, y + 9, TEXT, false);
    }

    private static void drawCenterNeedle(GuiGraphics graphics, int centerX, int y) {
        // Downward-pointing triangle of rows 7, 5 and 3 px wide with a 2 px stem, centred on
        // centerX.
        int top = y + 2;
        graphics.fill(centerX - 3, top, centerX + 4, top + 1, CENTER);
        graphics.fill(centerX - 2, top + 1, centerX + 3, top + 2, CENTER);
        graphics.fill(centerX - 1, top + 2, centerX + 2, top + 3, CENTER);
        graphics.fill(centerX, top + 3, centerX + 1, top + 5, CENTER);
    }

    private static void fillMainPanel(GuiGraphics graphics, int x, int y) {
        // The inner layer is inset 2 px on every side, so the rim shows only the outer fill.
        fillRounded(graphics, x, y, WIDTH, HEIGHT, BACKGROUND);
        fillRounded(graphics, x + 2, y + 2, WIDTH - 4, HEIGHT - 4, INNER);

        // Straight border edges stop 4 px short of each corner; drawCornerBorder fills the 2-pixel
        // steps between them.
        graphics.fill(x + 4, y + 0, x + WIDTH - 4, y + 1, BORDER);
        graphics.fill(x + 4, y + HEIGHT - 1, x + WIDTH - 4, y + HEIGHT, BORDER);
        graphics.fill(x + 0, y + 4, x + 1, y + HEIGHT - 4, BORDER);
        graphics.fill(x + WIDTH - 1, y + 4, x + WIDTH, y + HEIGHT - 4, BORDER);
        drawCornerBorder(graphics, x, y, WIDTH, HEIGHT);
    }

    private static void drawCornerBorder(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.fill(x + 2, y + 1, x + 4, y + 2, BORDER);
        graphics.fill(x + width - 4, y + 1, x + width - 2, y + 2, BORDER);
        graphics.fill(x + 2, y + height - 2, x + 4, y + height - 1, BORDER);
        graphics.fill(x + width - 4, y + height - 2, x + width - 2, y + height - 1, BORDER);

        graphics.fill(x + 1, y + 2, x + 2, y + 4, BORDER);
        graphics.fill(x + width - 2, y + 2, x + width - 1, y + 4, BORDER);
        graphics.fill(x + 1, y + height - 4, x + 2, y + height - 2, BORDER);
        graphics.fill(x + width - 2, y + height - 4, x + width - 1, y + height - 2, BORDER);
    }

    private static void fillRounded(GuiGraphics graphics, int x, int y, int width, int height, int color) {
        // Three overlapping rectangles inset 3, 1 and 0 px horizontally with vertical insets 0, 2
        // and 4, giving stepped corners; height must exceed 8 for the last one to show.
        graphics.fill(x + 3, y + 0, x + width - 3, y + height, color);
        graphics.fill(x + 1, y + 2, x + width - 1, y + height - 2, color);
        graphics.fill(x + 0, y + 4, x + width, y + height - 4, color);
    }

    private static String facingName(float yaw) {
        if (yaw >= 315.0F || yaw < 45.0F) {
            return "S";
        }
        if (yaw < 135.0F) {
            return "W";
        }
        if (yaw < 225.0F) {
            return "N";
        }
        return "E";
    }

    private static int azimuthFromYaw(float yaw) {
        // Adds 180 so north reads 0 and east 90; rounding can reach 360 (yaw 179.6 → 359.6 → 360),
        // which the % 360 turns back into 0.
        return Math.round(normalize(yaw + 180.0F)) % 360;
    }

    private static String formatDistance(double blocks) {
        // From 1000 blocks the distance is shown in tenths of a kilometre, e.g. 1534 → 1.5km;
        // below that in whole blocks, e.g. 42.4 → 42m.
        if (blocks >= 1000.0D) {
            return String.format("%.1fkm", blocks / 1000.0D);
        }
        return Math.round(blocks) + "m";
    }

    private static LodestoneTarget getLodestoneTarget(ItemStack compass, LocalPlayer player) {
        // Only the plain compass item is checked for a lodestone target; other items in the slot
        // still show the strip but never a marker.
        if (!compass.is(Items.COMPASS)) {
            return null;
        }

        LodestoneTracker tracker = compass.get(DataComponents.LODESTONE_TRACKER);
        if (tracker == null || tracker.target().isEmpty()) {
            return null;
        }

        GlobalPos target = tracker.target().get();
        // A lodestone in another dimension yields no marker, since its coordinates don't apply to
        // this level.
        if (target.dimension() != player.level().dimension()) {
            return null;
        }

        BlockPos pos = target.pos();
        // Aims at the block's centre and uses horizontal offsets only, so the distance ignores
        // height.
        double dx = pos.getX() + 0.5D - player.getX();
        double dz = pos.getZ() + 0.5D - player.getZ();
        // Convert the atan2 angle into Minecraft's yaw convention
        float degrees = (float) Math.toDegrees(Math.atan2(dz, dx));
        // atan2 measures from +X toward +Z; subtracting 90 aligns it with yaw, e.g. a target due
        // south (dx 0, dz 10) gives 90 - 90 = 0, and one due east gives -90, normalised to 270.
        float targetYaw = normalize(degrees - 90.0F);
        double distance = Math.sqrt(dx * dx + dz * dz);
        return new LodestoneTarget(targetYaw, distance);
    }

    private static float normalize(float yaw) {
        // Java's % keeps the sign of the dividend, so negatives need the extra 360; e.g. -90 → 270
        // and 450 → 90.
        float normalized = yaw % 360.0F;
        if (normalized < 0.0F) {
            normalized += 360.0F;
        }
        return normalized;
    }

    private static float wrapDegrees(float degrees) {
        // Maps any angle into [-180, 180): e.g. 270 → -90, and -270 stays -270 after % and then
        // becomes 90.
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    /**
     * Lodestone bearing in the same [0, 360) yaw convention as the player, plus horizontal
     * distance in blocks.
     */
    private record LodestoneTarget(float yaw, double distance) {
    }
}
