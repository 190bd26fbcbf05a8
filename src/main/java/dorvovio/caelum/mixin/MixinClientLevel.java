/*
 * Hooks three ClientLevel methods at their return and replaces each result with one recomputed
 * from the vanilla value. Sky darkening goes through ClientStarUtils together with the level,
 * while star brightness and sky colour go through the client-side StarUtils. Every injection is
 * marked cancellable because setReturnValue requires it.
 */
package dorvovio.caelum.mixin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import dorvovio.caelum.client.utils.ClientStarUtils;
import dorvovio.caelum.client.utils.StarUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ClientLevel.class)
public class MixinClientLevel {

    @Inject(
            at = @At("RETURN"),
            method = "getSkyDarken(F)F",
            cancellable = true,
            remap = true
    )
    private void getSkyDarken(float partialTicks, CallbackInfoReturnable<Float> cir) {
        // The double cast through Object is needed because the mixin class is not a Level subtype
        // at compile time; at runtime this is the ClientLevel itself.
        Level level = (Level) ((Object) this);
        cir.setReturnValue(ClientStarUtils.getSkyDarken(partialTicks, cir.getReturnValue(), level));
    }

    @Inject(
            at = @At("RETURN"),
            method = "getStarBrightness(F)F",
            cancellable = true,
            remap = true
    )
    private void getStarBrightness(float partialTicks, CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(StarUtils.getStarBrightness(cir.getReturnValue(), partialTicks));
    }

    @Inject(
            at = @At("RETURN"),
            method = "getSkyColor(Lnet/minecraft/world/phys/Vec3;F)Lnet/minecraft/world/phys/Vec3;",
            cancellable = true,
            remap = true
    )
    private void getSkyColor(Vec3 pos, float partialTicks, CallbackInfoReturnable<Vec3> cir) {
        cir.setReturnValue(StarUtils.getSkyColor(cir.getReturnValue(), partialTicks, pos));
    }
}
