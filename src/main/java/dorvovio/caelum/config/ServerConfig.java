/*
 * Declares the server-side tunables for eclipses, supernovas and shooting stars as ForgeConfigSpec
 * value handles. init defines each key on the builder passed in by ConfigHelper, with a comment, a
 * default and an inclusive range. Until init runs, every field here is null, so they must not be
 * read before ConfigHelper has loaded.
 */
package dorvovio.caelum.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig {

    public static ForgeConfigSpec.LongValue lunarEclipseDuration;
    public static ForgeConfigSpec.DoubleValue lunarEclipseProgressChange;
    public static ForgeConfigSpec.DoubleValue lunarEclipseProgressRequired;
    public static ForgeConfigSpec.DoubleValue lunarMonthLength;
    public static ForgeConfigSpec.LongValue solarEclipseDuration;
    public static ForgeConfigSpec.DoubleValue solarEclipseProgressChange;
    public static ForgeConfigSpec.DoubleValue solarEclipseProgressRequired;

    public static ForgeConfigSpec.IntValue supernovaChance;
    public static ForgeConfigSpec.IntValue supernovaLifespanMin;
    public static ForgeConfigSpec.IntValue supernovaLifespanMax;
    public static ForgeConfigSpec.DoubleValue supernovaSizeMin;
    public static ForgeConfigSpec.DoubleValue supernovaSizeMax;
    public static ForgeConfigSpec.IntValue supernovaCountMax;
    public static ForgeConfigSpec.DoubleValue supernovaLightMultiplier;

    public static ForgeConfigSpec.IntValue shootingStarChance;
    public static ForgeConfigSpec.IntValue shootingStarAttempts;

    /**
     * Dotted names such as moon.eclipse.length place each value in nested sections of the config
     * file, so renaming a key moves it to another section.
     */
    public static void init(ForgeConfigSpec.Builder server) {
        lunarMonthLength = server.comment("The length of a lunar month in Minecraft days")
                .defineInRange("moon.month.length", 29.53059, 0.1, Double.MAX_VALUE);

        lunarEclipseDuration = server.comment("The length of a lunar eclipse in ticks")
                .defineInRange("moon.eclipse.length", 2000, 1, Long.MAX_VALUE);
        // With the defaults, reaching the required 100 at the maximal change of 1.66666666667 per
        // day takes about 60 days.
        lunarEclipseProgressChange = server
                .comment("The maximal change of the progress towards a lunar eclipse per day")
                .defineInRange("moon.eclipse.progress.change", 1.66666666667, 0.0, Double.MAX_VALUE);
        lunarEclipseProgressRequired = server.comment("The required progress for a lunar eclipse to start")
                .defineInRange("moon.eclipse.progress.required", 100.0, 0.0, Double.MAX_VALUE);

        solarEclipseDuration = server
                .comment("The length of a solar eclipse in ticks")
                .defineInRange("solar.eclipse.length", 2000, 1, Long.MAX_VALUE);
        solarEclipseProgressChange = server
                .comment("The maximal change of the progress towards a solar eclipse per day")
                .defineInRange("solar.eclipse.progress.change", 1.66666666667, 0.0, Double.MAX_VALUE);
        solarEclipseProgressRequired = server
                .comment("The required progress for a solar eclipse to start")
                .defineInRange("solar.eclipse.progress.required", 100.0, 0.0, Double.MAX_VALUE);

        // The odds are 1 in the value, so the default 75000 gives on average one supernova per
        // 75000 ticks, a little over three 24000-tick days. The minimum of 1 rules out zero.
        supernovaChance = server.comment(
                "What is the chance of a supernova occurring in any given tick. To be precise, the chance actually is 1 in \"this number\"\n, so higher the value of this is, the less likely it is to happen.")
                .defineInRange("supernova.supernovaChance", 75000, 1, Integer.MAX_VALUE);

        shootingStarChance = server.comment(
                "What is the chance of a shooting star attempt being successful. To be precise, the chance actually is 1 in \"this number\"\n, so higher the value of this is, the less likely it is to happen.")
                .defineInRange("shooting_star.shootingStarChance", 6000, 1, Integer.MAX_VALUE);

        // Combined with shootingStarChance, the defaults give 5 tries each tick at 1 in 6000 each,
        // roughly one shooting star per 1200 ticks.
        shootingStarAttempts = server.comment(
                "How many shooting star attempts in a tick").defineInRange("shooting_star.shootingStarAttempts", 5, 1,
                        Integer.MAX_VALUE);

        // At 24000 ticks per Minecraft day, the defaults span 2 days (48000) to 17.5 days
        // (420000). The two ranges are defined separately, so nothing checks the minimum against
        // the maximum.
        supernovaLifespanMin = server.comment("The minimal lifespan of a supernova in ticks.")
                .defineInRange("supernova.supernovaLifespanMin", 48000, 1, Integer.MAX_VALUE);

        supernovaLifespanMax = server.comment("The maximal lifespan of a supernova in ticks.")
                .defineInRange("supernova.supernovaLifespanMax", 420000, 1, Integer.MAX_VALUE);

        // Sizes accept any non-negative double and default to 5 through 12; the integer literals
        // widen to double.
        supernovaSizeMin = server.comment("The minimal size of a supernova")
                .defineInRange("supernova.supernovaSizeMin", 5, 0.0, Double.MAX_VALUE);
        supernovaSizeMax = server.comment("The maximal size of a supernova")
                .defineInRange("supernova.supernovaSizeMax", 12, 0.0, Double.MAX_VALUE);

        // A lower bound of 0 is allowed here, unlike the chance and lifespan values, which start
        // at 1.
        supernovaCountMax = server.comment("The maximal number of supernovas in a single moment")
                .defineInRange("supernova.supernovaCountMax", 10, 0, Integer.MAX_VALUE);
        
        supernovaLightMultiplier = server.comment(
                "Affects how much light is actually emitted fro the supernova. The actual light value is naturally rounded to the closest integer on the server side. Supernovas do not stack - i.e. only the strongest one affects lighting.")
                .defineInRange("supernova.supernovaLightMultiplier", 0.2, 0.0, Double.MAX_VALUE);
    }

}
