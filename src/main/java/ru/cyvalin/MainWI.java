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
import ru.cyvalin.general.integration.ASPIntegration;
import ru.cyvalin.general.GuiHandlerWI;
import ru.cyvalin.handlers.AutoCollectHandlerWI;
import ru.cyvalin.handlers.ae2.BusModelHandler;
import ru.cyvalin.handlers.ae2.VajraMEInjectionHandler;
import ru.cyvalin.handlers.ae2.WirelessBusBinder;
import ru.cyvalin.handlers.ae2.WirelessBusTermHandler;
import ru.cyvalin.items.ae2.AE2_Items;
import ru.cyvalin.items.ae2.WirelessMEVajra;
import ru.cyvalin.items.modules.ItemPlayerModule;
import ru.cyvalin.items.tools.ItemCoordBinderEnergy;
import ru.cyvalin.items.tools.ItemCoordBinderFluid;
import ru.cyvalin.proxy.CommonPlatform;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.asp.ASPTiles;
import ru.cyvalin.wirelesshandler.WirelessHandler;

/**
 * The mod's main class: registers its tile blocks with IC2, makes its blocks and items, and
 * registers its handlers and packets.
 */
@Mod(modid = Reference.MOD_ID, name = Reference.MOD_NAME, version = Reference.MOD_VERSION, dependencies = "required-after:ic2")
public class MainWI {
    @Mod.Instance(Reference.MOD_ID)
    public static MainWI instance;

    @SidedProxy(clientSide = "ru.cyvalin.proxy.ClientPlatform", serverSide = "ru.cyvalin.proxy.CommonPlatform")
    public static CommonPlatform proxy;

    public static final CreativeTabs tab = new CTabWI();
    public static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(Reference.MOD_ID);
    public static BlockTileEntity wiTiles;
    public static BlockIridiumMachineCasing iridiumMachineBlock;
    // Wireless energy
    public static ItemCoordBinderEnergy coordBinderEnergy;

    // Linked energy
    public static ItemPlayerModule playerModule;

    // Chargers, dispatcher, display

    // Fluids
    public static ItemCoordBinderFluid coordBinderFluid;

    // AE2
    public static WirelessMEVajra wirelessMEVajra;

    // Items
    public static ru.cyvalin.items.tools.ItemTeleporter teleporter;
    public static ru.cyvalin.items.backpack.PortableMultiBackpackCommon multiBackpackCommon;
    public static ru.cyvalin.items.backpack.PortableMultiBackpackNano multiBackpackNano;
    public static ru.cyvalin.items.tools.ItemCompositeSaber compositeSaber;
    public static ru.cyvalin.items.tools.WirelessElectricCharger wirelessElectricCharger;
    public static ru.cyvalin.items.armor.QuantumMultiChestplate quantumMultiChestplate;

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

    @SubscribeEvent
    public void registerTeBlocks(TeBlockFinalCallEvent event) {
        register(EnumWITEs.class, EnumWITEs.IDENTITY);
        ASPIntegration.register();
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        wiTiles = TeBlockRegistry.get(EnumWITEs.IDENTITY);
        EnumWITEs.buildDummies();
        ASPIntegration.getIdentity();
        ASPTiles.buildDummies();
        iridiumMachineBlock = new BlockIridiumMachineCasing();
        // Wireless energy
        coordBinderEnergy = new ItemCoordBinderEnergy("coord_binder_energy");

        // Linked energy
        playerModule = new ItemPlayerModule("player_module");

        // Chargers, dispatcher, display

        // Fluids
        coordBinderFluid = new ItemCoordBinderFluid("coord_binder_fluid");

        // AE2
        // The launcher, as Forge, fires the registry events after preInit.
        MinecraftForge.EVENT_BUS.register(ModRegistry.handler);
        ForgeRegistries.ENCHANTMENTS.register(EnchAutoSmelt.smeltInstance);
        AE2_Items.buildItems(FMLCommonHandler.instance().getSide());
        wirelessMEVajra = AE2_Items.wireless_me_vajra.getInstance();
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.register(BusModelHandler.handler);
        }

        // Items
        teleporter = new ru.cyvalin.items.tools.ItemTeleporter("teleporter");
        multiBackpackCommon = new ru.cyvalin.items.backpack.PortableMultiBackpackCommon("multi_backpack_common");
        multiBackpackNano = new ru.cyvalin.items.backpack.PortableMultiBackpackNano("multi_backpack_nano");
        compositeSaber = new ru.cyvalin.items.tools.ItemCompositeSaber("composite_saber");
        wirelessElectricCharger = new ru.cyvalin.items.tools.WirelessElectricCharger("qwcharger");
        quantumMultiChestplate = new ru.cyvalin.items.armor.QuantumMultiChestplate("quantum_multi_chestplate");

        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        WirelessTransfer.handler = new WirelessHandler();
        // Wireless energy

        // Linked energy
        new ru.cyvalin.general.WorldLoadUnloadHandler();
        MinecraftForge.EVENT_BUS.register(ru.cyvalin.general.rfcompat.RFCapabilityListener.handler);
        MinecraftForge.EVENT_BUS.register(ru.cyvalin.general.rfcompat.EUPushDriver.handler);

        // Chargers, dispatcher, display

        // Fluids

        // ASP molecular transformers

        // AE2
        MinecraftForge.EVENT_BUS.register(WirelessBusBinder.handler);
        MinecraftForge.EVENT_BUS.register(VajraMEInjectionHandler.handler);
        MinecraftForge.EVENT_BUS.register(AutoCollectHandlerWI.handler);
        AEApi.instance().registries().wireless().registerWirelessHandler(new WirelessBusTermHandler());
        AEApi.instance().registries().wireless().registerWirelessHandler(wirelessMEVajra);
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerWI());

        // Items
        NETWORK.registerMessage(ru.cyvalin.wnet.packet.PacketTeleporterAction.Handler.class, ru.cyvalin.wnet.packet.PacketTeleporterAction.class, 0, Side.SERVER);
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            new ru.cyvalin.handlers.OverlayWI();
        }

        proxy.initRecipes();
        proxy.registerSpecialRenderers();
    }
}
