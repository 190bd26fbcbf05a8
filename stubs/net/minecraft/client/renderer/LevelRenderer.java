// Stand-in for Minecraft's LevelRenderer: nothing is drawn here.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;

public class LevelRenderer {
    /**
     * Draws nothing, unlike Minecraft, which renders the sky here.
     */
    public void renderSky(PoseStack stack, Matrix4f projection, float partialTicks, Runnable setupFog) {
    }
}
