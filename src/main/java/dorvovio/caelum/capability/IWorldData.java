/*
 * Contract for per-level sky state: eclipse progress and timers, supernovas and shooting stars,
 * with NBT save and load and a per-tick server update. The level set through setOwner is the one
 * that syncing and spawning act on in WorldData.
 */
package dorvovio.caelum.capability;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface IWorldData {

    public double getLunarEclipseProgress();
    public void setLunarEclipseProgress(double progress);
    public void addLunarEclipseProgress(double delta);
    public void resetLunarEclipseProgress();

    public double getSolarEclipseProgress();
    public void setSolarEclipseProgress(double progress);
    public void addSolarEclipseProgress(double delta);
    public void resetSolarEclipseProgress();
    public IWorldData setOwner(Level world);
    public Level getOwner();

    public long getTimeSinceLastLunarEclipseStart();
    public long getTimeSinceLastSolarEclipseStart();
    public void update(ServerLevel world);

    public CompoundTag serializeNBT();

    public void deserializeNBT(CompoundTag nbt);

    public void spawnSupernova(double x, double y, double rotation, double size, long lifespan);
    public void spawnShootingStar(double x, double y, double z, double motionX, double motionY, double lifespan);
    /**
     * In WorldData this returns a copy, while getShootingStars returns the live list.
     */
    ArrayList<Supernova> getNovas();

    public ArrayList<ShootingStar> getShootingStars();
}
