// Stand-in for Minecraft's sheets: the render types that draw from the block atlas.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public final class Sheets {
    private static final Identifier BLOCK_ATLAS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");

    private Sheets() {
    }

    /**
     * Each call builds a new render type, unlike Minecraft, which returns one shared instance.
     */
    public static RenderType cutoutBlockSheet() {
        return new RenderType("cutout_block_sheet", BLOCK_ATLAS);
    }

    public static RenderType cutoutBlockItemSheet() {
        return new RenderType("cutout_block_item_sheet", BLOCK_ATLAS);
    }

    public static RenderType translucentItemSheet() {
        return new RenderType("translucent_item_sheet", BLOCK_ATLAS);
    }
}
