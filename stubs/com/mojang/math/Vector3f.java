// Stand-in for Minecraft's Vector3f, backed by JOML.
package com.mojang.math;

public class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final Vector3f f_122225_ = new Vector3f(0.0F, 1.0F, 0.0F);

    private final org.joml.Vector3f vector;

    public Vector3f(float x, float y, float z) {
        vector = new org.joml.Vector3f(x, y, z);
    }

    public float m_122239_() {
        return vector.x;
    }

    public float m_122269_() {
        return vector.z;
    }

    public void m_122251_(Quaternion rotation) {
        rotation.rotation.transform(vector);
    }

    /**
     * Rotation about this axis by the given degrees.
     */
    public Quaternion m_122240_(float degrees) {
        return new Quaternion(new org.joml.Quaternionf().rotationAxis((float) Math.toRadians(degrees), vector));
    }
}
