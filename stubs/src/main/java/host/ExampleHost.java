// Stand-in for Forge loading a mod and for the game starting a world: the example host.
package host;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.authlib.GameProfile;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

// Plays Forge's part in loading the mod found beside META-INF/mods.toml and the game's part in starting a
// single-player world, on a client with its integrated server. A mod is loaded once per process.
public class ExampleHost {
    public final Path gameDir;
    public final String modId;
    public final FMLJavaModLoadingContext context;
    public final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    public final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
    public MinecraftServer server;
    public ServerLevel level;
    public ServerPlayer player;
    public Minecraft minecraft;
    public LocalPlayer clientPlayer;

    // Usage: ExampleHost [game directory] [--mods id,id] [--data output directory]
    public static void main(String[] args) throws Exception {
        List<String> a = Arrays.asList(args);
        Path gameDir = Path.of(a.isEmpty() || a.get(0).startsWith("--") ? "run" : a.get(0));
        String mods = a.contains("--mods") ? a.get(a.indexOf("--mods") + 1) : "";
        ExampleHost host = load(gameDir, mods.isEmpty() ? new String[0] : mods.split(","));
        if (a.contains("--data")) {
            host.runData(Path.of(a.get(a.indexOf("--data") + 1)));
            return;
        }
        host.startWorld("Dev");
        for (var registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.BLOCKS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MOB_EFFECTS)) {
            registry.getEntries().stream().map(e -> e.getKey().location()).filter(id -> id.m_135827_().equals(host.modId))
                    .forEach(id -> System.out.println(registry.getRegistryKey().location().m_135815_() + " " + id));
        }
    }

    // Forge's part: construct the mod, subscribe its annotated classes, fill the registries, load its configs.
    public static ExampleHost load(Path gameDir, String... extraMods) throws Exception {
        return new ExampleHost(gameDir, extraMods);
    }

    private ExampleHost(Path gameDir, String[] extraMods) throws Exception {
        this.gameDir = gameDir;
        // The side here is always CLIENT, so subscribers meant only for a dedicated server never
        // register; Forge sets it from the launch target.
        FMLEnvironment.dist = Dist.CLIENT;
        URL modsToml = ExampleHost.class.getClassLoader().getResource("META-INF/mods.toml");
        CommentedConfig toml = TomlFormat.instance().createParser().parse(modsToml);
        // Only the first [[mods]] entry is loaded, while Forge loads each entry of the file.
        modId = toml.<List<CommentedConfig>>get("mods").get(0).get("modId");
        // Curios counts as loaded here even when its classes are absent.
        ModList.get().loaded.addAll(List.of("minecraft", "forge", "curios", modId));
        ModList.get().loaded.addAll(Arrays.asList(extraMods));
        context = new FMLJavaModLoadingContext(modId);

        List<Class<?>> classes = modClasses(modsToml);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) c.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist) || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
        }

        Class.forName(BuiltInRegistries.class.getName());
        for (ForgeRegistry<?> registry : new ArrayList<>(ForgeRegistry.BY_KEY.values())) context.getModEventBus().post(new RegisterEvent(registry));

        var modBus = context.getModEventBus();
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(keyMappings);
        modBus.post(new RegisterClientTooltipComponentFactoriesEvent());
        modBus.post(new RegisterShadersEvent());
        for (var item : ForgeRegistries.ITEMS.getEntries()) {
            // Every item gets an empty inventory model, nothing is baked from resource files, and
            // blocks get no models.
            models.put(new ModelResourceLocation(item.getKey().location(), "inventory"), (state, side, random) -> List.of());
        }
        modBus.post(new ModelEvent.ModifyBakingResult(models));

        // Every config, server ones included, loads here from gameDir/config when the mod loads;
        // Forge loads SERVER configs per world from the world's serverconfig folder.
        for (ModConfig config : context.configs) {
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            Files.createDirectories(file.getParent());
            CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
            data.load();
            if (((ForgeConfigSpec) config.getSpec()).correct(data)) data.save();
            config.getSpec().acceptConfig(data);
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    // The game's part: a server with its overworld, a client, and one player who logs in.
    public void startWorld(String playerName) {
        server = new MinecraftServer();
        level = server.m_129783_();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(playerName.getBytes()), playerName);
        minecraft = new Minecraft();
        minecraft.setSingleplayerServer(server);
        ClientLevel clientLevel = new ClientLevel();
        clientPlayer = new LocalPlayer(clientLevel, profile);
        clientLevel.m_7967_(clientPlayer);
        minecraft.f_91073_ = clientLevel;
        minecraft.f_91074_ = clientPlayer;
        player = new ServerPlayer(server, level, profile);
        server.m_6846_().m_11261_(player);
    }

    // One game tick on both sides.
    public void tick() {
        // Both sides run on this thread, server first; the game runs the integrated server on its
        // own thread.
        server.tick();
        minecraft.tick();
    }

    // Forge's data run: the mod adds its providers, and each writes its files under the output folder.
    public void runData(Path output) {
        DataGenerator generator = new DataGenerator(output);
        context.getModEventBus().post(new GatherDataEvent(generator));
        generator.m_123917_();
    }

    private static List<Class<?>> modClasses(URL modsToml) throws Exception {
        String s = modsToml.toString();
        URL rootUrl = new URL(s.substring(0, s.length() - "META-INF/mods.toml".length()));
        FileSystem fs = rootUrl.getProtocol().equals("jar") ? FileSystems.newFileSystem(rootUrl.toURI(), Map.of()) : null;
        List<Class<?>> classes = new ArrayList<>();
        Path root = fs != null ? fs.getPath("/") : Path.of(rootUrl.toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ExampleHost.class.getClassLoader()));
            }
        } finally {
            if (fs != null) fs.close();
        }
        return classes;
    }
}
