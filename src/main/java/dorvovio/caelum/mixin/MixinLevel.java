/*
 * After Level.updateSkyBrightness finishes, feeds the shadowed field f_46425_ through
 * StarUtils.getSkyDarken and writes the result back.
 */
package dorvovio.caelum.mixin;

import net.minecraft.world.level.Level;

import dorvovio.caelum.utils.StarUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Level.class)
public class MixinLevel {
    @Shadow private int f_46425_;

    @Inject(
            at = @At("RETURN"),
            method = "updateSkyBrightness()V",
            cancellable = true,
            remap = true
    )
    private void updateSkyBrightness(CallbackInfo ci) {
        Level level = (Level) ((Object) this);
        // getSkyDarken returns the value unchanged when the level has no world data, and otherwise
        // returns a result clamped to 0 to 15.
        this.f_46425_ = StarUtils.getSkyDarken(level, f_46425_);
    }

}
