package dorvovio.caelum.utils;

public class Utils {

    /**
     * Gives from at t = 0 and to at t = 1.
     */
    public static float lerp(float from, float to, float t) {
        // t outside 0..1 extrapolates: lerp(0, 10, 2) is 20.
        return from + (to - from) * t;
    }

    public static int clamp(int value, int min, int max) {
        // If min exceeds max, min is returned.
        return Math.max(min, Math.min(max, value));
    }
}
