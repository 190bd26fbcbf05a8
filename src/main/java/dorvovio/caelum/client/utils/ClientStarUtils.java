/*
 * Draws sky effects from the level's world data: each supernova as a textured quad rotated into
 * place and sized by its magnitude, and each shooting star as a fixed-size quad plus smaller quads
 * for its particles. getSkyDarken adds a darkening offset from supernovae in windows around
 * sunrise and sunset. Shooting stars are advanced with update(time) on every render call. They are
 * removed from the shared list once faded with no particles left, the same list ClientTickHandler
 * ages each tick.
 */
package dorvovio.caelum.client.utils;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;
import dorvovio.caelum.capability.ShootingStar;
import dorvovio.caelum.capability.Supernova;
import dorvovio.caelum.config.ServerConfig;

public class ClientStarUtils {

  /**
   * One texture serves supernova, shooting-star and particle quads alike.
   */
  private static final ResourceLocation SUPERNOVA = new ResourceLocation("caelum",
      "textures/environment/supernova.png");

  public static void renderNovas(PoseStack stack, Matrix4f matrix, float time) {
    Minecraft minecraft = Minecraft.m_91087_();
    ClientLevel clientLevel = minecraft.f_91073_;

    IWorldData data = CapabilityHelper.getWorldData(clientLevel);
    // With no world data the method returns without drawing anything.
    if (data == null) {
      return;
    }

    // Each nova gets its own push/pop pair so its rotation does not build on the previous nova's.
    for (Supernova star : data.getNovas()) {
      RenderSystem.m_69493_();
      RenderSystem.m_69416_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
      stack.m_85836_();
      RenderSystem.m_157429_(1, 1, 1, 1 - Minecraft.m_91087_().f_91073_.m_46722_(time));
      Matrix4f matrix4f = stack.m_85850_().m_85861_();

      // Nova positions go into the rotation unconverted, whereas renderShootingStars passes its
      // positions through Math.toRadians first.
      stack.m_85845_(Quaternion.m_175228_((float) star.xPosition, (float) star.rotation, (float) star.yPosition));

      BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
      // Magnitude is the half-width: a magnitude of 3 gives a 6 by 6 quad in the plane y = 100,
      // with UVs 0..1 spanning the whole texture.
      float size = (float) star.getMagnitude();
      RenderSystem.m_157427_(GameRenderer::m_172817_);
      RenderSystem.m_157456_(0, SUPERNOVA);
      bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
      bufferbuilder.m_85982_(matrix4f, -size, 100.0F, -size).m_7421_(0.0F, 0.0F).m_5752_();
      bufferbuilder.m_85982_(matrix4f, size, 100.0F, -size).m_7421_(1.0F, 0.0F).m_5752_();
      bufferbuilder.m_85982_(matrix4f, size, 100.0F, size).m_7421_(1.0F, 1.0F).m_5752_();
      bufferbuilder.m_85982_(matrix4f, -size, 100.0F, size).m_7421_(0.0F, 1.0F).m_5752_();
      bufferbuilder.m_85721_();
      BufferUploader.m_85761_(bufferbuilder);
      RenderSystem.m_69472_();
      stack.m_85849_();
    }
  }

  /**
   * Returns darken plus the strongest nova's contribution, so with no data or no novas the input
   * comes back unchanged.
   */
  public static float getSkyDarken(float time, float darken, Level world) {
    float newDarken = darken;

    IWorldData data = CapabilityHelper.getWorldData(world);
    if (data != null) {
      List<Supernova> novas = data.getNovas();


      // The level's angle for time is converted from radians to degrees and compared with windows
      // shifted by each nova's xPosition.
      double sunAngle = Math.toDegrees(world.m_46490_(time));

      double effect = 0;

      for (Supernova star : novas) {
        double strength = 0;
        // With xPosition 0: 285 gives (285 - 270) / 30 = 0.5, 300 to 360 gives 1, 75 gives (90 -
        // 75) / 30 = 0.5, 60 or below gives 1, and anything between 90 and 270 leaves 0.
        if (sunAngle >= 270 - star.xPosition) { // Sunrise
          strength = 1;
          if (sunAngle <= 300 - star.xPosition) {
            strength = (sunAngle - (270 - star.xPosition)) / 30d;
          }
        } else if (sunAngle <= 90 - star.xPosition) { // Sunset
          strength = 1;
          if (sunAngle >= 60 - star.xPosition) {
            strength = (90 - star.xPosition - sunAngle) / 30d;
          }
        }
        double magnitude = star.getMagnitude() * strength;

        // Only the largest weighted magnitude counts, so overlapping novas do not add up.
        if (magnitude > effect) {
          effect = magnitude;
        }
      }
      // Scaled by the configured multiplier over 15: an effect of 3 with a multiplier of 1 adds
      // 0.2.
      newDarken += effect * ServerConfig.supernovaLightMultiplier.get() / 15d;
    }
    return newDarken;
  }

  /**
   * Updates, draws and culls shooting stars in a single pass over a copy of the stored list.
   */
  public static void renderShootingStars(PoseStack stack, Matrix4f matrix, float time) {
    Minecraft minecraft = Minecraft.m_91087_();
    ClientLevel clientLevel = minecraft.f_91073_;

    IWorldData data = CapabilityHelper.getWorldData(clientLevel);
    float clearness = (1.0F - clientLevel.m_46722_(time));
    // Brightness multiplies the colour and alpha of every star and particle, so all of them dim
    // together with the level's values for time.
    float brightness = clientLevel.m_104811_(time) * clearness;
    if (data == null) {
      return;
    }
    // Stars to drop are collected here and removed only after the loop, leaving the stored list
    // untouched while it is walked.
    ArrayList<ShootingStar> toRemove = new ArrayList<>();
    for (ShootingStar star : new ArrayList<>(data.getShootingStars())) {
      star.update(time);
      // A star is dropped only when its alpha is at or below 0 and it has no particles left, so a
      // faded head still lets its particles finish; it is still drawn this frame.
      if (star.alpha <= 0 && star.getParticles().isEmpty()) {
        toRemove.add(star);
      }
      RenderSystem.m_69493_();
      RenderSystem.m_69416_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
      stack.m_85836_();
      // Head alpha is brightness times the star's alpha: brightness 0.8 and alpha 0.5 give 0.4.
      RenderSystem.m_157429_(brightness, brightness, brightness, brightness * star.alpha);
      Matrix4f matrix4f = stack.m_85850_().m_85861_();

      stack.m_85845_(Quaternion.m_175228_((float) Math.toRadians(star.xPosition), 0, (float) Math.toRadians(star.yPosition)));

      BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
      // The head quad is 2.5 units wide at height 100; particles below use 0.75, giving 1.5 units.
      float size = 1.25f;
      RenderSystem.m_157427_(GameRenderer::m_172817_);
      RenderSystem.m_157456_(0, SUPERNOVA);
      bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
      bufferbuilder.m_85982_(matrix4f, -size, 100.0F, -size).m_7421_(0.0F, 0.0F).m_5752_();
      bufferbuilder.m_85982_(matrix4f, size, 100.0F, -size).m_7421_(1.0F, 0.0F).m_5752_();
      bufferbuilder.m_85982_(matrix4f, size, 100.0F, size).m_7421_(1.0F, 1.0F).m_5752_();
      bufferbuilder.m_85982_(matrix4f, -size, 100.0F, size).m_7421_(0.0F, 1.0F).m_5752_();
      bufferbuilder.m_85721_();
      BufferUploader.m_85761_(bufferbuilder);
      // Colour is reset to opaque white after the head quad.
      RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1f);
      stack.m_85849_();

      // The head's pose was popped above, so each particle rotates from the unrotated stack, and
      // its alpha is brightness times the particle's own alpha, independent of the star's alpha.
      for (ShootingStar.Particle particle : star.getParticles()) {
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, (float) (brightness * particle.getAlpha()));
        stack.m_85836_();
        stack.m_85845_(Quaternion.m_175228_((float) Math.toRadians(particle.xPosition), 0, (float) Math.toRadians(particle.yPosition)));

        matrix4f = stack.m_85850_().m_85861_();
        size = 0.75f;
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, SUPERNOVA);
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferbuilder.m_85982_(matrix4f, -size, 100.0F, -size).m_7421_(0.0F, 0.0F).m_5752_();
        bufferbuilder.m_85982_(matrix4f, size, 100.0F, -size).m_7421_(1.0F, 0.0F).m_5752_();
        bufferbuilder.m_85982_(matrix4f, size, 100.0F, size).m_7421_(1.0F, 1.0F).m_5752_();
        bufferbuilder.m_85982_(matrix4f, -size, 100.0F, size).m_7421_(0.0F, 1.0F).m_5752_();
        bufferbuilder.m_85721_();
        BufferUploader.m_85761_(bufferbuilder);
        stack.m_85849_();
      }
      // Pairs with the RenderSystem call at the top of the loop, once per star after its
      // particles.
      RenderSystem.m_69472_();
    }
    // Removal hits the stored list, so dropped stars also stop being aged by ClientTickHandler.
    data.getShootingStars().removeAll(toRemove);
  }
}
