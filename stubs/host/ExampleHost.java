// Example host: plays the game's part for the mod as a single-player game, a client with its integrated server.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;

public class ExampleHost {
    public final ServerLevel overworld;
    public final ClientLevel client;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Path saveFile;

    /**
     * Loads the mod and its config, creates the levels with their saved data, and registers the
     * commands; the integrated server then ticks once, as it does before the player joins.
     */
    public ExampleHost(Path world) throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        // Forge's game bus is a final field that is never replaced, while this stub's field lets
        // the host put in a fresh bus before any subscriber is registered.
        MinecraftForge.EVENT_BUS = new EventBus();
        IEventBus modBus = FMLJavaModLoadingContext.get().modEventBus = new EventBus();
        ClassLoader loader = ExampleHost.class.getClassLoader();

        URL modsToml = loader.getResource("META-INF/mods.toml");
        String modId;
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            modId = mods.get(0).get("modId");
        }
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getConstructor().newInstance();
                }
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());

        loadConfig(ModLoadingContext.get().configs.get(ModConfig.Type.SERVER), world.resolve("serverconfig").resolve(modId + "-server.toml"));
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            @SuppressWarnings("unchecked")
            Map<String, String> language = new Gson().fromJson(reader, Map.class);
            TranslatableComponent.LANGUAGE.putAll(language);
        }

        ResourceKey<Level> dimension = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
        overworld = new ServerLevel(dimension);
        client = new ClientLevel(dimension);
        Minecraft.m_91087_().f_91073_ = client;
        saveFile = world.resolve("data").resolve("capabilities.dat");
        if (Files.exists(saveFile)) {
            overworld.deserializeCaps(new FriendlyByteBuf(Unpooled.wrappedBuffer(Files.readAllBytes(saveFile))).m_130260_());
        }

        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        tick(1);
    }

    /**
     * Writes every setting with its default and comment when the file is missing; a value missing
     * from the file or outside its range keeps its default.
     */
    private static void loadConfig(ForgeConfigSpec spec, Path file) throws IOException {
        boolean missing = Files.notExists(file);
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            if (!missing) {
                config.load();
            }
            for (ForgeConfigSpec.ConfigValue<?> value : spec.values) {
                if (missing) {
                    config.set(value.path, value.defaultValue);
                    config.setComment(value.path, " " + value.comment);
                }
                load(value, config.get(value.path));
            }
            if (missing) {
                config.save();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Number> void load(ForgeConfigSpec.ConfigValue<T> value, Object raw) {
        T read = value.defaultValue;
        if (raw instanceof Number number && number.doubleValue() >= value.min.doubleValue() && number.doubleValue() <= value.max.doubleValue()) {
            read = (T) (read instanceof Integer ? (Object) number.intValue() : read instanceof Long ? (Object) number.longValue() : (Object) number.doubleValue());
        }
        value.set(read);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, overworld));
            // Day time goes up by one here on every tick, even when doDaylightCycle is false,
            // whereas Minecraft's server and client advance it only while that rule is true.
            overworld.setDayTime(overworld.m_46468_() + 1);
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, overworld));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            client.setDayTime(client.m_46468_() + 1);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /**
     * Runs `tick N`, or else a command of an operator in the overworld, and returns its replies or
     * error, then what the client now holds.
     */
    public String input(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split("\\s+");
        if (words.length == 2 && words[0].equals("tick")) {
            tick(Integer.parseInt(words[1]));
        } else {
            try {
                dispatcher.execute(line, new CommandSourceStack(overworld, 4, reply -> out.append(reply).append('\n')));
            } catch (CommandSyntaxException e) {
                out.append(e.getMessage()).append('\n');
            }
        }
        IWorldData data = CapabilityHelper.getWorldData(client);
        return out + String.format(Locale.ROOT, "client: lunar eclipse progress %.2f, solar eclipse progress %.2f, supernovas %d, shooting stars %d",
                data.getLunarEclipseProgress(), data.getSolarEclipseProgress(), data.getNovas().size(), data.getShootingStars().size());
    }

    public void save() throws IOException {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer()).m_130079_(overworld.serializeCaps());
        Files.createDirectories(saveFile.getParent());
        Files.write(saveFile, ByteBufUtil.getBytes(buffer.source));
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println(host.input(line));
            }
        }
        host.save();
    }
}
