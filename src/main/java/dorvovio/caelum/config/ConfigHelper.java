/*
 * Builds the server config spec once, at class load. ServerConfig.init runs before build so that
 * every value it defines is part of the spec.
 */
package dorvovio.caelum.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigHelper {

    private static final ForgeConfigSpec.Builder serverBuilder = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec serverConfig;

    static {
        ServerConfig.init(serverBuilder);
        serverConfig = serverBuilder.build();
    }
}
