/*
 * Mod entry point that wires the rest of the mod into Forge. The constructor registers a
 * common-setup listener on the mod event bus, registers the server config, and puts this object, a
 * capability handler and a tick handler on the Forge event bus. Common setup then initialises the
 * packet channels, and command registration adds three commands to the dispatcher the event
 * supplies.
 */
package dorvovio.caelum;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import dorvovio.caelum.capability.CapabilityEventHandler;
import dorvovio.caelum.commands.CommandLunarEclipseProgress;
import dorvovio.caelum.commands.CommandSetLunarEclipseProgress;
import dorvovio.caelum.commands.CommandSupernova;
import dorvovio.caelum.config.ConfigHelper;
import dorvovio.caelum.event.TickHandler;
import dorvovio.caelum.network.PacketManager;
import dorvovio.caelum.proxy.ClientProxy;
import dorvovio.caelum.proxy.CommonProxy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("caelum")
public class Caelum {

    public static final String MODID = "caelum";
    private static final Logger LOGGER = LogManager.getLogger();
    public static Logger getLogger() {
        return LOGGER;
    }

    public static final boolean REMAP = true;

    /**
     * Picks ClientProxy on the client distribution and CommonProxy otherwise, when the class
     * loads; WorldData.spawnShootingStar calls through this field when it spawns a star locally.
     */
    public static CommonProxy proxy = DistExecutor.runForDist(()-> ClientProxy::new, ()-> CommonProxy::new);

    public Caelum() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Common setup is a mod-bus lifecycle event, so it goes on this bus rather than the Forge
        // bus.
        bus.addListener(this::setup);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ConfigHelper.serverConfig);
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new CapabilityEventHandler());

        MinecraftForge.EVENT_BUS.register(new TickHandler());
    }

    private void setup(final FMLCommonSetupEvent event) {
        // Runs during common setup, before any world data sync message can be sent.
        PacketManager.setup();
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }


    @SubscribeEvent
    public void onRegisterCommandEvent(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> commandDispatcher = event.getDispatcher();
        CommandLunarEclipseProgress.register(commandDispatcher);
        CommandSetLunarEclipseProgress.register(commandDispatcher);
        CommandSupernova.register(commandDispatcher);

    }
}
