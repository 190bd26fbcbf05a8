/*
 * Injects three callbacks into LevelRenderer.renderSky that pass its pose stack, projection matrix
 * and partial ticks to the mod's client helpers. One runs just before the moon's texture is bound,
 * one right after the moon's buffer is uploaded, and one before star brightness is read, where
 * novas and shooting stars are drawn. None of them cancels renderSky, so the vanilla drawing still
 * runs around them.
 */
package dorvovio.caelum.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;

import net.minecraft.client.renderer.LevelRenderer;

import dorvovio.caelum.client.utils.ClientMoonUtils;
import dorvovio.caelum.client.utils.ClientStarUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LevelRenderer.class)
public class MixinLevelRenderer {

    /**
     * ordinal 1 counts setShaderTexture calls from zero, so an extra bind earlier in renderSky
     * would move this hook.
     */
    @Inject(
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/resources/ResourceLocation;)V", ordinal = 1),
            method = "renderSky",
            remap = true
    )
    private void beforeRenderMoon(PoseStack stack, Matrix4f matrix, float partialTicks, Runnable setupFog, CallbackInfo ci) {
        // The second texture that renderSky binds is the moon's, after the sun's.
        ClientMoonUtils.transformMoon(stack, matrix, partialTicks);
    }

    /**
     * shift AFTER places the call once the upload has returned, not before it.
     */
    @Inject(
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/BufferUploader;end(Lcom/mojang/blaze3d/vertex/BufferBuilder;)V", ordinal = 2, shift = At.Shift.AFTER),
            method = "renderSky",
            remap = true
    )
    private void afterRenderMoon(PoseStack stack, Matrix4f matrix, float partialTicks, Runnable setupFog, CallbackInfo ci) {
        // The third buffer that renderSky uploads is the moon's, after the sunrise glow and the sun.
        ClientMoonUtils.afterRenderMoon(stack, matrix, partialTicks);
    }

    /**
     * With no ordinal, this fires before every getStarBrightness call in renderSky.
     */
    @Inject(
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;getStarBrightness(F)F"),
            method = "renderSky",
            remap = true
    )
    private void beforeRenderStars(PoseStack stack, Matrix4f matrix, float partialTicks, Runnable setupFog, CallbackInfo ci) {
        ClientStarUtils.renderNovas(stack, matrix, partialTicks);
        ClientStarUtils.renderShootingStars(stack, matrix, partialTicks);
    }
}
