/*
 * Starts the mod under Forge. The constructor subscribes the instance to the event bus, so IC2's
 * final tile-block event adds this mod's tile enums. preInit then fetches the resulting IC2 block
 * and creates every block and item into public static fields. init then installs the wireless
 * transfer handler, the event listeners, the AE2 wireless handlers, the GUI handler and the
 * teleporter packet. Other code reads those static fields, so they stay null until preInit has
 * run. Client-only handlers are created only when the side is CLIENT.
 */
package ru.cyvalin;

import appeng.api.AEApi;

import ic2.api.event.TeBlockFinalCallEvent;
import ic2.core.block.BlockTileEntity;
import ic2.core.block.ITeBlock;
import ic2.core.block.TeBlockRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import ru.cyvalin.api.WirelessTransfer;
import ru.cyvalin.blocks.BlockIridiumMachineCasing;
import ru.cyvalin.enchant.EnchAutoSmelt;
import ru.cyvalin.general.CTabWI;
import ru.cyvalin.general.GuiHandlerWI;
import ru.cyvalin.general.WorldLoadUnloadHandler;
import ru.cyvalin.general.integration.ASPIntegration;
import ru.cyvalin.general.rfcompat.EUPushDriver;
import ru.cyvalin.general.rfcompat.RFCapabilityListener;
import ru.cyvalin.handlers.AutoCollectHandlerWI;
import ru.cyvalin.handlers.OverlayWI;
import ru.cyvalin.handlers.ae2.BusModelHandler;
import ru.cyvalin.handlers.ae2.VajraMEInjectionHandler;
import ru.cyvalin.handlers.ae2.WirelessBusBinder;
import ru.cyvalin.handlers.ae2.WirelessBusTermHandler;
import ru.cyvalin.items.ae2.AE2_Items;
import ru.cyvalin.items.ae2.WirelessMEVajra;
import ru.cyvalin.items.armor.QuantumMultiChestplate;
import ru.cyvalin.items.backpack.PortableMultiBackpackCommon;
import ru.cyvalin.items.backpack.PortableMultiBackpackNano;
import ru.cyvalin.items.modules.ItemPlayerModule;
import ru.cyvalin.items.tools.ItemCompositeSaber;
import ru.cyvalin.items.tools.ItemCoordBinderEnergy;
import ru.cyvalin.items.tools.ItemCoordBinderFluid;
import ru.cyvalin.items.tools.ItemTeleporter;
import ru.cyvalin.items.tools.WirelessElectricCharger;
import ru.cyvalin.proxy.CommonPlatform;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.asp.ASPTiles;
import ru.cyvalin.wirelesshandler.WirelessHandler;
import ru.cyvalin.wnet.packet.PacketTeleporterAction;

/**
 * The mod's main class: registers its tile blocks with IC2, makes its blocks and items, and
 * registers its handlers and packets.
 */
@Mod(modid = Reference.MOD_ID, name = Reference.MOD_NAME, version = Reference.MOD_VERSION, dependencies = "required-after:ic2")
public class MainWI {
    /**
     * Forge fills this with the loaded instance; player.openGui passes it to name this mod when a
     * bus screen is opened.
     */
    @Mod.Instance(Reference.MOD_ID)
    public static MainWI instance;

    /**
     * Forge sets this before preInit: a ClientPlatform on the client and a CommonPlatform on a
     * dedicated server. preInit calls its preInit, and init calls its recipe and renderer setup.
     */
    @SidedProxy(clientSide = "ru.cyvalin.proxy.ClientPlatform", serverSide = "ru.cyvalin.proxy.CommonPlatform")
    public static CommonPlatform proxy;

    /**
     * Created when the class loads, so it exists before preInit hands it to the tile blocks and
     * the item constructors.
     */
    public static final CreativeTabs tab = new CTabWI();
    /**
     * One channel keyed by the mod id. init registers the teleporter packet on it with
     * discriminator 0, so any further message needs a different id.
     */
    public static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(Reference.MOD_ID);
    /**
     * The IC2 block that holds every EnumWITEs tile, looked up in preInit. Recipes call
     * getItemStack on it, so it must be set before they are built.
     */
    public static BlockTileEntity wiTiles;
    public static BlockIridiumMachineCasing iridiumMachineBlock;

    // Wireless energy
    public static ItemCoordBinderEnergy coordBinderEnergy;

    // Linked energy
    public static ItemPlayerModule playerModule;

    // Fluids
    public static ItemCoordBinderFluid coordBinderFluid;

    // AE2
    public static WirelessMEVajra wirelessMEVajra;

    // Items
    public static ItemTeleporter teleporter;
    public static PortableMultiBackpackCommon multiBackpackCommon;
    public static PortableMultiBackpackNano multiBackpackNano;
    public static ItemCompositeSaber compositeSaber;
    public static WirelessElectricCharger wirelessElectricCharger;
    public static QuantumMultiChestplate quantumMultiChestplate;

    public MainWI() {
        // IC2 asks for tile blocks before this mod's preInit, so the listener is registered here.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Puts an ITeBlock enum into IC2's registry under the given identifier.
     */
    public static <E extends Enum<E> & ITeBlock> void register(Class<E> enumClass, ResourceLocation identifier) {
        TeBlockRegistry.addAll(enumClass, identifier);
    }

    /**
     * Runs when IC2 makes its final call for tile blocks. EnumWITEs must be added here, because
     * preInit reads the block back from the registry by the same identifier.
     */
    @SubscribeEvent
    public void registerTeBlocks(TeBlockFinalCallEvent event) {
        register(EnumWITEs.class, EnumWITEs.IDENTITY);
        // The ASP tiles are added in the same event; preInit then loads them and puts their block
        // in the mod's tab.
        ASPIntegration.register();
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Depends on registerTeBlocks having already added EnumWITEs under this identifier.
        wiTiles = TeBlockRegistry.get(EnumWITEs.IDENTITY);
        wiTiles.func_149647_a(tab);
        EnumWITEs.buildDummies();
        ASPIntegration.loadTiles();
        ASPIntegration.aspTiles.func_149647_a(tab);
        ASPTiles.buildDummies();
        // The casing is created before the items and recipes, which use it as an ingredient.
        iridiumMachineBlock = new BlockIridiumMachineCasing();

        // Wireless energy
        coordBinderEnergy = new ItemCoordBinderEnergy("coord_binder_energy");

        // Linked energy
        playerModule = new ItemPlayerModule("player_module");

        // Fluids
        coordBinderFluid = new ItemCoordBinderFluid("coord_binder_fluid");

        // AE2
        // The launcher, as Forge, fires the registry events after preInit.
        MinecraftForge.EVENT_BUS.register(ModRegistry.handler);
        // The enchantment is registered straight into the registry, not through the registry
        // events that the handler above receives.
        ForgeRegistries.ENCHANTMENTS.register(EnchAutoSmelt.smeltInstance);
        // The AE2 items are built for the current side. The vajra field is read from the result
        // right after, so this call must come first.
        AE2_Items.buildItems(FMLCommonHandler.instance().getSide());
        wirelessMEVajra = AE2_Items.wireless_me_vajra.getInstance();
        // Bus models matter only where rendering exists, so the handler is registered on the
        // client alone.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.register(BusModelHandler.handler);
        }

        // Items
        teleporter = new ItemTeleporter("teleporter");
        multiBackpackCommon = new PortableMultiBackpackCommon("multi_backpack_common");
        multiBackpackNano = new PortableMultiBackpackNano("multi_backpack_nano");
        compositeSaber = new ItemCompositeSaber("composite_saber");
        wirelessElectricCharger = new WirelessElectricCharger("qwcharger");
        quantumMultiChestplate = new QuantumMultiChestplate("quantum_multi_chestplate");

        // Runs after every block and item field above is set, so the proxy can use them.
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Installs the handler behind the WirelessTransfer API before the listeners below are put
        // on the bus.
        WirelessTransfer.handler = new WirelessHandler();

        // Linked energy
        new WorldLoadUnloadHandler();
        // Listeners registered in init receive events only from this point on.
        MinecraftForge.EVENT_BUS.register(RFCapabilityListener.handler);
        MinecraftForge.EVENT_BUS.register(EUPushDriver.handler);

        // AE2
        MinecraftForge.EVENT_BUS.register(WirelessBusBinder.handler);
        MinecraftForge.EVENT_BUS.register(VajraMEInjectionHandler.handler);
        MinecraftForge.EVENT_BUS.register(AutoCollectHandlerWI.handler);
        // Both the bus terminal handler and the vajra item are given to AE2's wireless registry;
        // the vajra field was set in preInit.
        AEApi.instance().registries().wireless().registerWirelessHandler(new WirelessBusTermHandler());
        AEApi.instance().registries().wireless().registerWirelessHandler(wirelessMEVajra);
        // Screens opened through player.openGui with a GuiHandlerWI id are routed to this handler.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerWI());

        // Items
        NETWORK.registerMessage(PacketTeleporterAction.Handler.class, PacketTeleporterAction.class, 0, Side.SERVER);
        // The overlay is created only on the client, and the object is not kept.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            new OverlayWI();
        }

        // Recipes come after preInit because RecipesWI reads the static block and item fields set
        // there.
        proxy.initRecipes();
        proxy.registerSpecialRenderers();
    }
}
