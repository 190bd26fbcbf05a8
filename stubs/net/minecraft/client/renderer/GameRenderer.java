// Stand-in for Minecraft's GameRenderer: nothing is drawn here, so there is no shader.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Gives null, unlike Minecraft, which returns the loaded position shader.
     */
    public static Object m_172817_() {
        return null;
    }
}
