// Stand-in for Minecraft's Matrix4f: only passed along to drawing calls, which do nothing here.
package com.mojang.math;

public class Matrix4f {
}
