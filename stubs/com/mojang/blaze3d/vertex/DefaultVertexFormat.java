// Stand-in for Minecraft's DefaultVertexFormat: the position and texture format the mod draws with.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85817_ = new VertexFormat();
}
