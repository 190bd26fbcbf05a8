// Stand-in for Minecraft's Quaternion, backed by JOML.
package com.mojang.math;

import org.joml.Quaternionf;

public class Quaternion {
    final Quaternionf rotation;

    Quaternion(Quaternionf rotation) {
        this.rotation = rotation;
    }

    /**
     * Rotation about x, then y, then z, in radians.
     */
    public static Quaternion m_175228_(float x, float y, float z) {
        return new Quaternion(new Quaternionf().rotationXYZ(x, y, z));
    }
}
