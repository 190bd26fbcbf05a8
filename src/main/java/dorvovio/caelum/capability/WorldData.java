/*
 * Per-level sky state: lunar and solar eclipse progress with the time since each last started,
 * plus supernova and shooting star lists. Each update call counts as one tick: it may spawn a
 * supernova, advances timers and progress, starts eclipses once thresholds and conditions are met,
 * ages supernovas and rolls for shooting stars. Changes are sent to the owner's dimension through
 * onChanged, which sends the whole object.
 */
package dorvovio.caelum.capability;

import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import dorvovio.caelum.Caelum;
import dorvovio.caelum.config.ServerConfig;
import dorvovio.caelum.network.PacketManager;
import dorvovio.caelum.network.SpawnShootingStarMessage;
import dorvovio.caelum.network.WorldDataSyncMessage;
import dorvovio.caelum.utils.MoonUtils;

public class WorldData implements IWorldData {

    private double lunarEclipseProgress = 0.0;
    /**
     * Long.MAX_VALUE stands for no eclipse started yet; it already exceeds any duration, so
     * progress begins accruing at once.
     */
    private long timeSinceLastLunarEclipseStart = Long.MAX_VALUE;
    private double solarEclipseProgress = 0;
    private long timeSinceLastSolarEclipseStart = Long.MAX_VALUE;

    public ArrayList<Supernova> supernovas = new ArrayList<>();

    public ArrayList<ShootingStar> shootingStars = new ArrayList<>();

    /**
     * Must be set before update or a server-side star spawn, since update reads it directly and
     * the sync target is taken from it.
     */
    private Level owner;

    @Override
    public double getLunarEclipseProgress() {
        return this.lunarEclipseProgress;
    }

    @Override
    public void setLunarEclipseProgress(double progress) {
        // Values above 101 are dropped with no sync, so 100.5 plus 0.8 leaves progress at 100.5;
        // negative values are accepted.
        if (progress <= 101) {
            this.lunarEclipseProgress = progress;
            onChanged();
        }
    }

    @Override
    public void addLunarEclipseProgress(double delta) {
        this.setLunarEclipseProgress(this.getLunarEclipseProgress() + delta);
    }

    @Override
    public void resetLunarEclipseProgress() {
        this.lunarEclipseProgress = 0.0;
        onChanged();
    }

    @Override
    public double getSolarEclipseProgress() {
        return this.solarEclipseProgress;
    }

    @Override
    public void setSolarEclipseProgress(double progress) {
        if (progress <= 101) {
            this.solarEclipseProgress = progress;
            onChanged();
        }
    }

    @Override
    public void addSolarEclipseProgress(double delta) {
        this.setSolarEclipseProgress(this.getSolarEclipseProgress() + delta);
    }

    @Override
    public void resetSolarEclipseProgress() {
        this.solarEclipseProgress = 0.0;
        onChanged();
    }

    @Override
    public IWorldData setOwner(Level world) {
        owner = world;
        return this;
    }

    @Override
    public Level getOwner() {
        return owner;
    }

    @Override
    public long getTimeSinceLastLunarEclipseStart() {
        return timeSinceLastLunarEclipseStart;
    }

    @Override
    public long getTimeSinceLastSolarEclipseStart() {
        return timeSinceLastSolarEclipseStart;
    }

    public void onChanged() {
        PacketManager.sendToDimension(PacketManager.worldDataSync, new WorldDataSyncMessage(this), () -> owner.m_46472_());
    }

    @Override
    public void update(ServerLevel world) {
        // Set when clients should get a fresh copy this tick; one sync is sent at the end.
        boolean dirty = false;

        if (world.m_46469_().m_46207_(GameRules.f_46140_)) {

            // One chance in supernovaChance per tick while under the count cap. x and rotation are
            // 0 to 360, y is 25 to 155 with a random sign, and size and lifespan fall in their
            // configured ranges. nextInt needs positive bounds, so chance must be at least 1 and
            // max lifespan above min.
            if(world.f_46441_.nextInt(ServerConfig.supernovaChance.get()) == 0 && supernovas.size() < ServerConfig.supernovaCountMax.get()) {
                spawnSupernova(world.f_46441_.nextDouble()*360.0, (world.f_46441_.nextBoolean() ? 1 : -1) *(world.f_46441_.nextDouble()*130.0 + 25.0), world.f_46441_.nextDouble()*360.0, ServerConfig.supernovaSizeMin.get() + world.f_46441_.nextDouble() * (ServerConfig.supernovaSizeMax.get()-ServerConfig.supernovaSizeMin.get()), ServerConfig.supernovaLifespanMin.get() + world.f_46441_.nextInt(ServerConfig.supernovaLifespanMax.get()-ServerConfig.supernovaLifespanMin.get()));
            }

            // Saturates at Long.MAX_VALUE instead of overflowing.
            if (timeSinceLastLunarEclipseStart < Long.MAX_VALUE) {
                timeSinceLastLunarEclipseStart += 1L;
            }

            if (timeSinceLastSolarEclipseStart < Long.MAX_VALUE) {
                timeSinceLastSolarEclipseStart += 1L;
            }

            // Progress accrues only once the last eclipse has outlasted its duration. Each tick
            // adds change / 24000 times a uniform roll, so on average change / 2 per 24000 ticks;
            // a change of 10 gives about 5.
            if (timeSinceLastLunarEclipseStart > ServerConfig.lunarEclipseDuration.get()) {
                this.addLunarEclipseProgress(ServerConfig.lunarEclipseProgressChange.get() / 24000.0 * world.f_46441_.nextDouble());
            }

            if (timeSinceLastSolarEclipseStart > ServerConfig.solarEclipseDuration.get()) {
                this.addSolarEclipseProgress(ServerConfig.solarEclipseProgressChange.get() / 24000.0 * world.f_46441_.nextDouble());
            }

            // A lunar eclipse starts only at moon phase 0 and at night. Starting one
            // zeroes both the timer and the progress.
            if (this.getLunarEclipseProgress() >= ServerConfig.lunarEclipseProgressRequired.get() && MoonUtils.getMoonPhase(world.m_46468_()) == 0 && world.m_46462_()) {
                // The timer is zeroed before the progress reset so the sync sent by the setter
                // already carries the new timer.
                timeSinceLastLunarEclipseStart = 0L;
                this.setLunarEclipseProgress(0.0);
            } else {
                // Keeps syncing every tick through the eclipse and for 10 ticks past its duration.
                if (timeSinceLastLunarEclipseStart < ServerConfig.lunarEclipseDuration.get() + 10) {
                    dirty = true;
                }
            }

            // A solar eclipse needs only daytime, with no phase check.
            if (this.getSolarEclipseProgress() >= ServerConfig.solarEclipseProgressRequired.get() && world.m_46461_()) {
                timeSinceLastSolarEclipseStart = 0L;
                this.setSolarEclipseProgress(0.0);
            } else {
                if (timeSinceLastSolarEclipseStart < ServerConfig.solarEclipseDuration.get() + 10) {
                    dirty = true;
                }
            }

            // Expired novas are removed after the loop to avoid changing the list mid-iteration.
            ArrayList<Supernova> toRemove = new ArrayList<>();
            for (Supernova supernova : supernovas) {
                // Any live supernova marks the tick dirty, so clients are synced every tick while
                // one exists.
                dirty = true;
                // Compares the age before incrementing: with lifespan 3 the nova is removed on the
                // fourth tick after spawning, at age 4.
                if (supernova.age++ >= supernova.lifespan) {
                    toRemove.add(supernova);
                }
            }

            if (supernovas.removeAll(toRemove)) {
                dirty = true;
            }
        }

        // Shooting stars are rolled even when the game rule check above fails:
        // shootingStarAttempts tries, each with one chance in shootingStarChance.
        if (owner.m_46462_()) {
            for (int i = 0; i < ServerConfig.shootingStarAttempts.get(); i++) {
                if (owner.f_46441_.nextInt(ServerConfig.shootingStarChance.get()) == 0) {
                    // A vector of length 0.4 to 0.8, turned by a random angle from 0 to 2π,
                    // supplies the two motion components.
                    Vector3f vec = new Vector3f(0.4F + owner.f_46441_.nextFloat() * 0.4F, 0.0F, 0.0F);
                    vec.m_122251_(Quaternion.m_175228_(0.0F, (float) (Math.PI * 2 * owner.f_46441_.nextDouble()), 0.0F));
                    // Spawn x is 90 to 180, y is 25 to 155 with a random sign, z is 0 to 360, and
                    // lifespan is 0.2.
                    spawnShootingStar(90 + world.f_46441_.nextDouble() * 90.0, (world.f_46441_.nextBoolean() ? 1 : -1) * (world.f_46441_.nextDouble() * 130.0 + 25.0), world.f_46441_.nextDouble() * 360.0, vec.m_122239_(), vec.m_122269_(), 0.2);

                }
            }
        }

        if (dirty) onChanged();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("lunarEclipseProgress", lunarEclipseProgress);
        tag.m_128347_("solarEclipseProgress", solarEclipseProgress);
        tag.m_128356_("timeSinceLastLunarEclipseStart", timeSinceLastLunarEclipseStart);
        tag.m_128356_("timeSinceLastSolarEclipseStart", timeSinceLastSolarEclipseStart);

        ListTag nbtSupernovas = new ListTag();
        for (Supernova supernova : supernovas) {
            nbtSupernovas.add(supernova.serializeNBT());
        }
        tag.m_128365_("supernovas", nbtSupernovas);

        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Each field is overwritten only when its key is present with the expected tag type, so a
        // partial tag keeps the defaults.
        if (nbt.m_128425_("lunarEclipseProgress", 6)) {
            this.lunarEclipseProgress = nbt.m_128459_("lunarEclipseProgress");
        }
        if (nbt.m_128425_("solarEclipseProgress", 6)) {
            this.solarEclipseProgress = nbt.m_128459_("solarEclipseProgress");
        }

        if (nbt.m_128425_("timeSinceLastLunarEclipseStart", 4)) {
            this.timeSinceLastLunarEclipseStart = nbt.m_128454_("timeSinceLastLunarEclipseStart");
        }
        if (nbt.m_128425_("timeSinceLastSolarEclipseStart", 4)) {
            this.timeSinceLastSolarEclipseStart = nbt.m_128454_("timeSinceLastSolarEclipseStart");
        }

        // The nova list is cleared even when the tag has no supernovas entry.
        supernovas.clear();

        if (nbt.m_128425_("supernovas", 9)) {
            ListTag nbtSupernovas = nbt.m_128437_("supernovas", 10);
            for (int i = 0; i < nbtSupernovas.size(); i++) {
                CompoundTag tag = nbtSupernovas.m_128728_(i);
                Supernova nova = new Supernova();
                nova.deserializeNBT(tag);
                supernovas.add(nova);
            }
        }
    }

    @Override
    public void spawnSupernova(double x, double y, double rotation, double size, long lifespan) {
        // New novas start at age 0 and are synced at once.
        supernovas.add(new Supernova(x, y, rotation, size, 0, lifespan));
        onChanged();
    }

    @Override
    public void spawnShootingStar(double x, double y, double z, double motionX, double motionY, double lifespan) {
        // With no owner, or on the client side, the proxy spawns the star here. Otherwise it is
        // sent to the dimension.
        if (owner == null || owner.m_5776_()) {
            Caelum.proxy.spawnShootingStar(this, x, y, z, motionX, motionY, lifespan);
        } else {
            PacketManager.sendToDimension(PacketManager.spawnShootingStar, new SpawnShootingStarMessage(x, y, z, motionX, motionY, lifespan), () -> owner.m_46472_());
        }
    }

    @Override
    public ArrayList<Supernova> getNovas() {
        // Returns a copy, so changes to it do not reach the stored list; getShootingStars hands
        // out the live list.
        return new ArrayList<>(this.supernovas);
    }

    @Override
    public ArrayList<ShootingStar> getShootingStars() {
        return shootingStars;
    }
}
