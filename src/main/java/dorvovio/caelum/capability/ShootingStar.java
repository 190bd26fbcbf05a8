/*
 * Client-side shooting star moving through sky coordinates in degrees with a particle trail. Each
 * update moves it, wraps it into 0 to 360, fades it once age reaches lifespan, and spawns, ages
 * and prunes particles.
 */
package dorvovio.caelum.capability;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.client.Minecraft;

public class ShootingStar {

    public double xPosition;
    public double yPosition;
    public double motionX;
    public double motionY;

    public double lifespan;
    public double age;
    public float alpha = 1.0f;

    private ArrayList<Particle> particles = new ArrayList<>();

    public ShootingStar(double xPosition, double yPosition, double motionX, double motionY, double lifespan) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.motionX = motionX;
        this.motionY = motionY;
        this.lifespan = lifespan;
    }

    public void update(double partialTicks) {

        xPosition += motionX;
        yPosition += motionY;

        if (age >= lifespan) {
            alpha -= 0.0325 * partialTicks;
        }

        // Wraps each coordinate into 0 to 360, with 360 itself left as is; for example 365 becomes
        // 5 and -10 becomes 350.
        while (xPosition > 360.0) {
            xPosition -= 360.0;
        }
        while (yPosition > 360.0) {
            yPosition -= 360.0;
        }
        while (xPosition < 0.0) {
            xPosition += 360.0;
        }
        while (yPosition < 0.0) {
            yPosition += 360.0;
        }
        // particles
        if (alpha > 0.0f) {
            // The random source comes from the client Minecraft class, so this needs a client with
            // a loaded level.
            Random random = Minecraft.m_91087_().f_91073_.f_46441_;
            // The bound is (2 to 5) times alpha: alpha 0.5 with a roll of 3 gives 2.5, so three
            // particles, each drifting against the star at 5 to 15 percent of its speed.
            for (int i = 0; i < (2 + random.nextInt(4)) * alpha; i++) {
                Particle particle = new Particle(xPosition, yPosition, -motionX * (random.nextDouble() * 0.1 + 0.05), -motionY * (random.nextDouble() * 0.1 + 0.05),
                        random.nextInt(30) + 10);

                particles.add(particle);
            }
        }

        // Removal waits until after the loop, since removing from the list during iteration would
        // throw.
        ArrayList<Particle> toRemove = new ArrayList<>();

        for (Particle particle : particles) {
            particle.update(partialTicks);
            if (particle.age >= particle.lifespan) {
                toRemove.add(particle);
            }
        }
        particles.removeAll(toRemove);
    }

    public ArrayList<Particle> getParticles() {
        // Returns a copy so callers can iterate while update changes the list.
        return new ArrayList<>(particles);
    }

    public static class Particle {
        public double xPosition;
        public double yPosition;
        public double motionX;
        public double motionY;
        public double lifespan;
        public double age;

        public Particle(double xPosition, double yPosition, double motionX, double motionY, int lifespan) {
            this.xPosition = xPosition;
            this.yPosition = yPosition;
            this.motionX = motionX;
            this.motionY = motionY;
            this.lifespan = lifespan;
        }

        public void update(double partialTicks) {
            age += partialTicks;
            xPosition += motionX;
            yPosition += motionY;
        }

        public double getAlpha() {
            // A zero lifespan yields 0 instead of dividing by zero; otherwise alpha falls
            // linearly, so age 5 of 20 gives 0.75.
            if (lifespan == 0.0) return 0;
            return 1.0 - (age / lifespan);

        }
    }
}
