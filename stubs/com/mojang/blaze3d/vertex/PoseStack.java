// Stand-in for Minecraft's PoseStack: nothing is drawn here, so poses are not kept.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
    public void m_85836_() {
    }

    public void m_85849_() {
    }

    public void m_85845_(Quaternion rotation) {
    }

    public Pose m_85850_() {
        return new Pose();
    }

    public static class Pose {
        public Matrix4f m_85861_() {
            return new Matrix4f();
        }
    }
}
