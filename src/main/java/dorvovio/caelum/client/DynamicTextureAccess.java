package dorvovio.caelum.client;

/**
 * Accessor interface exposing a lightmap setter under a prefixed name.
 */
public interface DynamicTextureAccess {
  /**
   * Sets the lightmap
   */
  void caelum_setLightmap();
}
