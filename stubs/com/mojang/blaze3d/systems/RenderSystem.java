// Stand-in for Minecraft's RenderSystem: nothing is drawn here, so every call does nothing.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void m_69408_(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
    }

    public static void m_69416_(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest,
            GlStateManager.SourceFactor sourceAlpha, GlStateManager.DestFactor destAlpha) {
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
    }

    public static void m_157427_(Supplier<?> shader) {
    }

    /**
     * Binds nothing here, unlike Minecraft, which sets the shader texture for that unit.
     */
    public static void m_157456_(int unit, ResourceLocation texture) {
    }

    public static void m_69493_() {
    }

    public static void m_69472_() {
    }
}
