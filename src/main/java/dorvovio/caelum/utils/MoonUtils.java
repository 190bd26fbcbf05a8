/*
 * Turns world time into a moon phase index over a configurable month of lunarMonthLength days of
 * 24000 ticks.
 */
package dorvovio.caelum.utils;

import dorvovio.caelum.config.ServerConfig;

public class MoonUtils {

    public static double getOrbitStage(long time) {
        return (time % (24000L * ServerConfig.lunarMonthLength.get())) / (24000L * ServerConfig.lunarMonthLength.get());
    }

    public static int getMoonPhase(long time) {

        double orbitTime = getOrbitStage(time);
        double eighth = 0.125d;

        // The phase is ceil(orbitTime * 7), so 0.5 gives 4; it is forced to 0 within 0.0625 of
        // either end.
        int stage = (int) Math.ceil(orbitTime * 7) ;
        if(orbitTime < eighth / 2D || orbitTime > 1.0d-eighth/2D) {
            stage = 0;
        }

        return stage;
    }

}
