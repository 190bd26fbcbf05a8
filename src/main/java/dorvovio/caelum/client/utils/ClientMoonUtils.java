/*
 * Sets the rotation and shader colour for drawing the moon, then undoes them. transformMoon turns
 * the orbit stage into an arc angle and stores it in the shared static arcStage. It also tints the
 * moon during a lunar eclipse on phase 0, fades it by time of day and hides it near the horizon.
 * afterRenderMoon must follow transformMoon, reversing its two rotations in the opposite order
 * with the stored angle.
 */
package dorvovio.caelum.client.utils;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;
import dorvovio.caelum.config.ServerConfig;
import dorvovio.caelum.utils.MoonUtils;
import dorvovio.caelum.utils.Utils;

public class ClientMoonUtils {
  private final static ResourceLocation ECLIPSE = new ResourceLocation("caelum",
      "textures/environment/moon_eclipse.png");
  /**
   * Only transformMoon writes this value, and afterRenderMoon reads it, so a reversal uses the
   * angle of the latest transform.
   */
  private static double arcStage = 0;

  public static void transformMoon(PoseStack stack, Matrix4f matrix, float time) {
    Minecraft minecraft = Minecraft.m_91087_();
    ClientLevel clientLevel = minecraft.f_91073_;
    double orbitStage = getOrbitStage(clientLevel.m_46468_());// (aproximatly) 0.0 - 1.0
    arcStage = Math.sin(orbitStage * Math.PI); // (aproximatly) 0.0 - 1.0 - 0.0
    // Past the midpoint the sine falls again, so it is mirrored to keep rising: orbitStage 0.75
    // gives 0.707, then 2 - 0.707 = 1.293, about 233 degrees; over one orbit the angle climbs from
    // 0 to 360.
    if (orbitStage > 0.5) { // (aproximatly) 1.0 - 2.0
      arcStage = 2 - arcStage;
    }

    // TRANSFORMS THE MOON TO A CURVE (PURELY VISUAL)
    IWorldData data = CapabilityHelper.getWorldData(clientLevel);
    double alpha = -1d;
    float alphaVanilla = 0.25f;
    float r = 1;
    float g = 1;
    float b = 1;
    if (ClientMoonUtils.getMoonPhase(clientLevel.m_46468_()) == 0 && data != null) {
      if (data.getTimeSinceLastLunarEclipseStart() >
          ServerConfig.lunarEclipseDuration.get()) {
        alpha = 0;
      } else {
        // Eclipse strength is a half sine over the configured duration, 0 at the start and end and
        // 1 at the midpoint, and it weights r, g and b toward 0.5, 0.2 and 0.15.
        alpha = Math.sin(
            Math.PI * (data.getTimeSinceLastLunarEclipseStart() / (double) ServerConfig.lunarEclipseDuration.get()));
        r = Utils.lerp(1, 0.5f, (float) alpha);
        g = Utils.lerp(1, 0.2f, (float) alpha);
        b = Utils.lerp(1, 0.15f, (float) alpha);
      }
    }

    // A fade of 0.5 gives 0.25 + 0.75 × 0.5 = 0.625 before the level's value for time is
    // subtracted.
    alphaVanilla += ((1 - alphaVanilla) * ClientMoonUtils.getMoonAlpha(time));
    alphaVanilla = alphaVanilla - clientLevel.m_46722_(time);

    float angle = (float) (180 * arcStage);
    RenderSystem.m_69408_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
    // This band sits around orbitStage 0.5, where arcStage nears 1.
    if (Math.abs(angle - 180) <= 10) { // close to horizon
      alphaVanilla = 0.0f;
    }
    RenderSystem.m_157429_(r, g, b, alphaVanilla);
    stack.m_85845_(Vector3f.f_122223_.m_122240_(angle));
    stack.m_85845_(Vector3f.f_122225_.m_122240_(90.0F));
  }

  public static void transformSun(PoseStack stack, Matrix4f matrix, float time) {

  }

  public static void afterRenderMoon(PoseStack stack, Matrix4f matrix, float time) {
    stack.m_85845_(Vector3f.f_122225_.m_122240_(-90.0F));
    stack.m_85845_(Vector3f.f_122223_.m_122240_((float) (-180 * arcStage)));
    RenderSystem.m_69408_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
  }

  public static double getOrbitStage(long time) {
    return MoonUtils.getOrbitStage(time);
  }

  public static int getMoonPhase(long time) {
    return MoonUtils.getMoonPhase(time);
  }

  /**
   * Fades the moon in/out depending on the time of day.
   *
   * @param time The partial ticks alpha value used for interpolation.
   * @return The moon alpha-value from the current partialTicks
   */
  public static float getMoonAlpha(float time) {
    float angle = Minecraft.m_91087_().f_91073_.m_46942_(time);
    // With v the Mth result, a = 1 - (2v + 0.25), then clamped to 0..1 and squared: v = 0 gives
    // 0.75 then 0.5625, v of 0.375 or more gives 0, and v of -0.125 or less gives 1.
    float a = 1 - (Mth.m_14089_(angle * 6.2831855f) * 2 + 0.25f);
    a = Mth.m_14036_(a, 0.0f, 1.0f);
    a = a * a;
    return a;
  }
}
