// Stand-in for Minecraft's BufferBuilder: nothing is drawn here, so the vertex calls keep nothing.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;

public class BufferBuilder {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }

    public BufferBuilder m_85982_(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    public BufferBuilder m_7421_(float u, float v) {
        return this;
    }

    public void m_5752_() {
    }

    public void m_85721_() {
    }
}
