package dorvovio.caelum.mixin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;

import dorvovio.caelum.client.utils.ClientStarUtils;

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
        // The mixin class is merged into ClientLevel at runtime, so casting through Object is how
        // it reaches itself as a Level.
        Level level = (Level) ((Object) this);
        // Runs after vanilla computes the value, so the vanilla result is passed in and adjusted
        // rather than recomputed.
        cir.setReturnValue(ClientStarUtils.getSkyDarken(partialTicks, cir.getReturnValue(), level));
    }
}
