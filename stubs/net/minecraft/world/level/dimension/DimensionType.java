// Stand-in for Minecraft's DimensionType, the target of a mixin.
package net.minecraft.world.level.dimension;

public class DimensionType {
}
