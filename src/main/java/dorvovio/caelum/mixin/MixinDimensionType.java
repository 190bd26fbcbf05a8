/*
 * Replaces the moon phase that DimensionType.moonPhase computes with MoonUtils.getMoonPhase for
 * the same time.
 */
package dorvovio.caelum.mixin;

import net.minecraft.world.level.dimension.DimensionType;

import dorvovio.caelum.utils.MoonUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DimensionType.class)
public class MixinDimensionType {

    @Inject(
            at = @At("RETURN"),
            method = "moonPhase",
            cancellable = true,
            remap = true
    )
    private void inject$moonPhase(long time, CallbackInfoReturnable<Integer> cir) {
        // The vanilla return value is ignored entirely; only the time argument decides the phase.
        cir.setReturnValue(MoonUtils.getMoonPhase(time));
    }
}
