// Stand-in for Minecraft's BufferUploader: nothing is drawn here.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void m_85761_(BufferBuilder builder) {
    }
}
