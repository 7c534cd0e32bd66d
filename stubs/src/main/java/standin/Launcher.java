// The stand-in host's launcher: does what Forge and IC2 do to load the mod, then makes a world and a player and ticks.
package standin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import ic2.api.energy.EnergyNet;
import ic2.api.event.TeBlockFinalCallEvent;
import ic2.core.block.BlockTileEntity;
import ic2.core.block.ITeBlock;
import ic2.core.block.TeBlockRegistry;
import ic2.core.init.BlocksItems;
import ic2.core.init.MachineRecipes;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class Launcher {
    public static final String MOD_CLASS = "ru.cyvalin.MainWI";
    public static final GameProfile PLAYER = new GameProfile(UUID.fromString("00000000-0000-0000-0000-0000000000a1"), "Player");

    public static Object mod;
    public static ModContainer container;
    public static MinecraftServer server;
    public static WorldServer world;
    public static EntityPlayerMP player;

    private Launcher() { }

    /** Loads the mod as Forge would, once; then the overworld and a player. */
    public static synchronized void boot() {
        if (mod != null) return;
        try {
            Class<?> modClass = Class.forName(MOD_CLASS);
            Mod info = modClass.getAnnotation(Mod.class);
            container = new ModContainer(info.modid(), info.name(), info.version());
            Loader.instance().setActiveModContainer(container);
            mod = modClass.newInstance();
            fillFields(modClass);
            Loader.instance().setActiveModContainer(null);

            // IC2's pre-initialisation: its own fluids and items; its energy net and tick handler
            // start listening; add-ons give their tile blocks, then the blocks are built.
            BlocksItems.init();
            MachineRecipes.init();
            Objects.requireNonNull(EnergyNet.instance);
            Objects.requireNonNull(ic2.core.IC2.tickHandler);
            MinecraftForge.EVENT_BUS.post(new TeBlockFinalCallEvent());
            TeBlockRegistry.buildBlocks();

            server = new MinecraftServer();
            FMLCommonHandler.instance().setMinecraftServerInstance(server);
            // Forge also fires a construction event before pre-initialisation and a load-complete
            // event after post-initialisation; the mod gets neither here.
            fire(new FMLPreInitializationEvent());
            // Only the block and item registries get a Register event here; Forge fires one for
            // each registry, sounds and recipes among them.
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Block>(ForgeRegistries.BLOCKS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(ForgeRegistries.ITEMS));
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            fire(new FMLInitializationEvent());
            fire(new FMLPostInitializationEvent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + MOD_CLASS, e);
        }
        // Forge fires server-starting events when the world comes up; none reach the mod here.
        world = server.loadWorld(0);
        player = server.func_184103_al().login(PLAYER, world, 0.5D, 64.0D, 0.5D);
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71439_g = player;
        mc.field_71441_e = world;
    }

    /** The @Mod.Instance fields get the mod, the @SidedProxy fields the client side. */
    private static void fillFields(Class<?> modClass) throws ReflectiveOperationException {
        for (Field f : modClass.getDeclaredFields()) {
            f.setAccessible(true);
            Object target = Modifier.isStatic(f.getModifiers()) ? null : mod;
            if (f.isAnnotationPresent(Mod.Instance.class)) f.set(target, mod);
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            // A @SidedProxy field always gets the clientSide class here; Forge gives a dedicated
            // server the serverSide class.
            if (proxy != null) f.set(target, Class.forName(proxy.clientSide()).newInstance());
        }
    }

    private static void fire(FMLEvent event) throws ReflectiveOperationException {
        Loader.instance().setActiveModContainer(container);
        try {
            for (Method m : mod.getClass().getMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
                    m.invoke(mod, event);
                }
            }
        } finally {
            Loader.instance().setActiveModContainer(null);
        }
    }

    /** Ticks the server, and the client's open screen as the client does. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Server and open screen tick in step on the calling thread; in Minecraft the
            // integrated server runs on its own thread, so the two do not keep this lockstep.
            server.tick();
            if (Minecraft.func_71410_x().field_71462_r != null) Minecraft.func_71410_x().field_71462_r.func_73876_c();
        }
    }

    public static void main(String[] args) {
        boot();
        String domain = container.getModId();
        System.out.println("Loaded " + container.getName() + " " + container.getVersion() + " (" + domain + ")");
        System.out.println("Blocks:");
        for (Block b : ForgeRegistries.BLOCKS.getValuesCollection()) System.out.println("  " + b.getRegistryName() + "  " + b.func_149739_a());
        System.out.println("Items:");
        for (Item i : ForgeRegistries.ITEMS.getValuesCollection()) System.out.println("  " + i.getRegistryName() + "  " + i.getClass().getSimpleName());
        System.out.println("IC2 tile blocks:");
        for (BlockTileEntity b : TeBlockRegistry.getBlocks()) {
            for (ITeBlock t : b.getTypes().values()) {
                System.out.println("  " + b.identifier + " #" + t.getId() + " " + t.getName() + (t.getTeClass() == null ? "  (no tile)" : "  " + t.getTeClass().getSimpleName()));
            }
        }
        System.out.println("Tile entities:");
        for (Map.Entry<ResourceLocation, Class<? extends TileEntity>> e : TileEntity.registered().entrySet()) {
            if (e.getKey().func_110624_b().equals(domain)) System.out.println("  " + e.getKey() + "  " + e.getValue().getName());
        }
        System.out.println("Event handlers:");
        for (Object h : MinecraftForge.EVENT_BUS.getRegistered()) {
            String name = h instanceof Class ? ((Class<?>) h).getName() : h.getClass().getName();
            if (name.startsWith("ru.")) System.out.println("  " + name);
        }
        System.out.println("Packets:");
        for (SimpleNetworkWrapper channel : NetworkRegistry.INSTANCE.getChannels().values()) {
            for (Map.Entry<Class<?>, Integer> e : channel.getMessages().entrySet()) {
                System.out.println("  " + channel.getChannelName() + " #" + e.getValue() + " " + e.getKey().getName());
            }
        }
        System.out.println("Creative tabs:");
        for (CreativeTabs tab : CreativeTabs.field_78032_a) {
            if (tab == CreativeTabs.field_78027_g) continue;
            NonNullList<ItemStack> listed = NonNullList.func_191196_a();
            tab.func_78018_a(listed);
            System.out.println("  " + tab.func_78013_b() + "  icon " + tab.func_78016_d().func_82833_r() + ", " + listed.size() + " items:");
            for (ItemStack stack : listed) System.out.println("    " + stack.func_82833_r());
        }
        tick(20);
        System.out.println("World ticked to " + world.func_82737_E() + "; " + player.func_70005_c_() + " is in dimension " + world.field_73011_w.getDimension());
    }
}
