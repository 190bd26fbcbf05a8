/*
 * Holds a supernova's sky position, rotation, size and age out of its lifespan, saved to and
 * loaded from NBT under matching keys; its brightness rises and falls as a sine over its life.
 */
package dorvovio.caelum.capability;

import net.minecraft.nbt.CompoundTag;

public class Supernova {

    public double xPosition;
    public double yPosition;
    public double rotation;
    public double size;
    public long age;
    public long lifespan;

    /**
     * The no-argument form lets WorldData build an empty instance and fill it from NBT.
     */
    public Supernova() {
    }

    public Supernova(double xPosition, double yPosition, double rotation, double size, long age, long lifespan) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.rotation = rotation;
        this.size = size;

        this.age = age;
        this.lifespan = lifespan;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("xPosition", xPosition);
        tag.m_128347_("yPosition", yPosition);
        tag.m_128347_("rotation", rotation);
        tag.m_128347_("size", size);
        tag.m_128356_("age", age);
        tag.m_128356_("lifespan", lifespan);
        return tag;
    }

    public void deserializeNBT(CompoundTag nbt) {
        xPosition = nbt.m_128459_("xPosition");
        yPosition = nbt.m_128459_("yPosition");
        rotation = nbt.m_128459_("rotation");
        size = nbt.m_128459_("size");
        age = nbt.m_128454_("age");
        lifespan = nbt.m_128454_("lifespan");
    }

    public double getMagnitude() {
        // Traces half a sine period over the life: age 0 gives 0, age at half the lifespan gives
        // the full size, and age equal to lifespan returns near 0.
        return size * Math.sin(Math.PI * ((double) age / lifespan));

    }

}
