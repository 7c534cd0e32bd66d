/*
 * Lists each tile-entity block of the mod with its item meta id, rarity, allowed facings and
 * whether it has an active state, and answers IC2's ITeBlock queries from those fields. Loading
 * the enum registers every non-null tile class with Forge under cyvalin:<name>. buildDummies must
 * later be called during this mod's own loading phase to fill dummyTe, which getDummyTe returns.
 * Hardness, explosion resistance, pickaxe harvesting, self drop and no wrench rotation are the
 * same for all entries.
 */
package ru.cyvalin.tileentities;

import ic2.core.block.ITeBlock;
import ic2.core.block.TileEntityBlock;
import ic2.core.ref.TeBlock;
import ic2.core.util.Util;

import java.util.Set;

import net.minecraft.item.EnumRarity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.registry.GameRegistry;

import ru.cyvalin.tileentities.linked.TileLinkedEnergyStorage;
import ru.cyvalin.tileentities.linked.TileLinkedWirelessInjector;
import ru.cyvalin.tileentities.othertes.TileBasicChargepad;
import ru.cyvalin.tileentities.othertes.TileEnergyDisplay;
import ru.cyvalin.tileentities.othertes.TileReceivingLiquidTank;
import ru.cyvalin.tileentities.othertes.TileTeleportationPedestal;
import ru.cyvalin.tileentities.othertes.TileWirelessMatter;
import ru.cyvalin.tileentities.othertes.TileWirelessPumpChunk;
import ru.cyvalin.tileentities.othertes.TileWirelessPumpCoords;
import ru.cyvalin.tileentities.othertes.TileWirelessSolarDistiller;
import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarCompressor;
import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarCropHarvester;
import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarOreWashing;
import ru.cyvalin.tileentities.wireless.TileAutoEnergyDispatcher;
import ru.cyvalin.tileentities.wireless.TileUniversalWirelessCharger;
import ru.cyvalin.tileentities.wireless.TileWirelessKGChunk;
import ru.cyvalin.tileentities.wireless.TileWirelessKGCoords;
import ru.cyvalin.tileentities.wireless.linked.TileLinkedUniversalCharger;
import ru.cyvalin.tileentities.wireless.linked.TileLinkedWirelessCollector;
import ru.cyvalin.tileentities.wireless.machinecharger.TileEntitySolarMachinesCharger;
import ru.cyvalin.tileentities.wireless.machinecharger.TileSimpleMachinesCharger;
import ru.cyvalin.tileentities.wireless.receivers.TileWirelessReceiverTier1;
import ru.cyvalin.tileentities.wireless.receivers.TileWirelessReceiverTier2;
import ru.cyvalin.tileentities.wireless.receivers.TileWirelessReceiverTier3;
import ru.cyvalin.tileentities.wireless.receivers.TileWirelessReceiverTier4;

/**
 * The mod's IC2 tile-entity blocks, built like ASPTiles. tesseract (the creative tab's icon) and
 * quantum_cable (the cable item model) have no tile class.
 */
public enum EnumWITEs implements ITeBlock {
	/**
	 * A null teClass means no tile registration, no dummy instance, and hasItem returning false.
	 */
	tesseract(null, 0, EnumRarity.EPIC, Util.allFacings, false),
	quantum_cable(null, 1, EnumRarity.RARE, Util.noFacings, false),
	// Wireless energy: ids 10 to 19
	wireless_receiver_tier1(TileWirelessReceiverTier1.class, 10, EnumRarity.UNCOMMON, Util.allFacings, false),
	wireless_receiver_tier2(TileWirelessReceiverTier2.class, 11, EnumRarity.UNCOMMON, Util.allFacings, false),
	wireless_receiver_tier3(TileWirelessReceiverTier3.class, 12, EnumRarity.RARE, Util.allFacings, false),
	wireless_receiver_tier4(TileWirelessReceiverTier4.class, 13, EnumRarity.EPIC, Util.allFacings, false),
	/**
	 * The last argument, hasActive, is true only for the two KG blocks, the chargepad, both pumps,
	 * the solar compressor and the ore washer.
	 */
	wireless_kg_chunk(TileWirelessKGChunk.class, 14, EnumRarity.RARE, Util.allFacings, true),
	wireless_kg_coords(TileWirelessKGCoords.class, 15, EnumRarity.RARE, Util.allFacings, true),

	// Linked energy: ids 20 to 29
	linked_energy_storage(TileLinkedEnergyStorage.class, 20, EnumRarity.RARE, Util.allFacings, false),
	linked_wireless_injector(TileLinkedWirelessInjector.class, 21, EnumRarity.RARE, Util.allFacings, false),
	linked_wireless_collector(TileLinkedWirelessCollector.class, 22, EnumRarity.RARE, Util.allFacings, false),
	linked_universal_charger(TileLinkedUniversalCharger.class, 23, EnumRarity.EPIC, Util.noFacings, false),

	// Chargers, dispatcher, display: ids 30 to 39
	universal_wireless_charger(TileUniversalWirelessCharger.class, 30, EnumRarity.EPIC, Util.noFacings, false),
	auto_energy_dispatcher(TileAutoEnergyDispatcher.class, 31, EnumRarity.EPIC, Util.noFacings, false),
	simple_machines_charger(TileSimpleMachinesCharger.class, 32, EnumRarity.RARE, Util.noFacings, false),
	solar_machines_charger(TileEntitySolarMachinesCharger.class, 33, EnumRarity.RARE, Util.noFacings, false),
	basic_chargepad(TileBasicChargepad.class, 34, EnumRarity.UNCOMMON, Util.noFacings, true),
	energy_display(TileEnergyDisplay.class, 35, EnumRarity.UNCOMMON, Util.allFacings, false),

	// Fluids: ids 40 to 49
	wireless_pump_chunk(TileWirelessPumpChunk.class, 40, EnumRarity.UNCOMMON, Util.horizontalFacings, true),
	wireless_pump_coords(TileWirelessPumpCoords.class, 41, EnumRarity.UNCOMMON, Util.horizontalFacings, true),
	wireless_solar_distiller(TileWirelessSolarDistiller.class, 42, EnumRarity.UNCOMMON, Util.horizontalFacings, false),
	receiving_liquid_tank(TileReceivingLiquidTank.class, 43, EnumRarity.UNCOMMON, Util.horizontalFacings, false),
	wireless_matter(TileWirelessMatter.class, 44, EnumRarity.RARE, Util.horizontalFacings, false),

	// Solar machines: ids 50 to 59
	solar_compressor(TileSolarCompressor.class, 50, EnumRarity.UNCOMMON, Util.horizontalFacings, true),
	solar_crop_harvester(TileSolarCropHarvester.class, 51, EnumRarity.UNCOMMON, Util.horizontalFacings, false),
	solar_ore_washing(TileSolarOreWashing.class, 52, EnumRarity.UNCOMMON, Util.horizontalFacings, true),

	// Items: ids 60 to 69
	teleportation_pedestal(TileTeleportationPedestal.class, 60, EnumRarity.EPIC, Util.noFacings, false);

	/**
	 * Every entry returns this same location from getIdentifier.
	 */
	public static final ResourceLocation IDENTITY = new ResourceLocation("cyvalin", "wi_tiles");
	/**
	 * Cached copy of values(), because values() builds a new array on each call.
	 */
	private static final EnumWITEs[] VALUES = values();
	private final Class<? extends TileEntityBlock> teClass;
	private final int itemMeta;
	private final EnumRarity rarity;
	private final Set<EnumFacing> supportedFacings;
	private final boolean hasActiveState;
	/**
	 * Stays null until buildDummies runs, and stays null for an entry whose tile class failed to
	 * instantiate.
	 */
	private TileEntityBlock dummyTe;

	/**
	 * Enum constants are built when the class first loads, so registration happens then, once per
	 * constant, in declaration order.
	 */
	EnumWITEs(Class<? extends TileEntityBlock> teClass, int itemMeta, EnumRarity rarity, Set<EnumFacing> supportedFacings, boolean hasActive) {
		this.teClass = teClass;
		this.itemMeta = itemMeta;
		this.rarity = rarity;
		this.supportedFacings = supportedFacings;
		this.hasActiveState = hasActive;
		if (teClass != null) {
			// name() is already set inside the constructor, so wireless_pump_chunk registers as
			// cyvalin:wireless_pump_chunk.
			GameRegistry.registerTileEntity(teClass, "cyvalin:" + getName());
		}
	}

	/**
	 * Must run while this mod is the active container, as ASPTiles.buildDummies.
	 */
	public static void buildDummies() {
		// The active container is the mod whose loading phase is running. Any other mod, or no mod
		// at all, leads to the IllegalAccessError below.
		ModContainer mc = Loader.instance().activeModContainer();
		if (mc != null && "cyvalin".equals(mc.getModId())) {
			for (EnumWITEs block : VALUES) {
				if (block.teClass != null) {
					try {
						// newInstance needs an accessible no-argument constructor. A class without
						// one throws, the exception is caught, and dummyTe stays null for that
						// entry.
						block.dummyTe = block.teClass.newInstance();
					} catch (Exception e) {
						// Failures are printed only in a development environment and are otherwise
						// dropped silently.
						if (Util.inDev()) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			throw new IllegalAccessError("Don't mess with this please.");
		}
	}

	@Override
	public int getId() {
		// The item meta doubles as the id. Ids are grouped by tens, and each value appears only
		// once in the list, so no two blocks share a meta.
		return this.itemMeta;
	}

	@Override
	public String getName() {
		// The constant's own name, for example solar_ore_washing, which also forms the Forge
		// registration key in the constructor.
		return name();
	}

	@Override
	public boolean allowWrenchRotating() {
		// False for every entry, whatever its supported facings.
		return false;
	}

	@Override
	public TeBlock.DefaultDrop getDefaultDrop() {
		return TeBlock.DefaultDrop.Self;
	}

	@Override
	public TileEntityBlock getDummyTe() {
		return dummyTe;
	}

	@Override
	public float getExplosionResistance() {
		return 15.0F;
	}

	@Override
	public float getHardness() {
		return 3.0F;
	}

	@Override
	public TeBlock.HarvestTool getHarvestTool() {
		return TeBlock.HarvestTool.Pickaxe;
	}

	@Override
	public ResourceLocation getIdentifier() {
		return IDENTITY;
	}

	@Override
	public EnumRarity getRarity() {
		return rarity;
	}

	@Override
	public Set<EnumFacing> getSupportedFacings() {
		return this.supportedFacings;
	}

	@Override
	public Class<? extends TileEntityBlock> getTeClass() {
		return teClass;
	}

	@Override
	public boolean hasActive() {
		return hasActiveState;
	}

	@Override
	public boolean hasItem() {
		// True for every entry except tesseract and quantum_cable, the two with no tile class.
		return teClass != null;
	}
}
