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

import ru.cyvalin.tileentities.othertes.TileReceivingLiquidTank;
import ru.cyvalin.tileentities.othertes.TileWirelessMatter;
import ru.cyvalin.tileentities.othertes.TileWirelessPumpChunk;
import ru.cyvalin.tileentities.othertes.TileWirelessPumpCoords;
import ru.cyvalin.tileentities.othertes.TileWirelessSolarDistiller;

/**
 * The mod's IC2 tile-entity blocks, built like ASPTiles. tesseract (the creative tab's icon) and
 * quantum_cable (the cable item model) have no tile class.
 */
public enum EnumWITEs implements ITeBlock {
	tesseract(null, 0, EnumRarity.EPIC, Util.allFacings, false),
	quantum_cable(null, 1, EnumRarity.RARE, Util.noFacings, false),
	// Wireless energy: ids 10 to 19

	// Linked energy: ids 20 to 29

	// Chargers, dispatcher, display: ids 30 to 39

	// Fluids: ids 40 to 49
	wireless_pump_chunk(TileWirelessPumpChunk.class, 40, EnumRarity.UNCOMMON, Util.horizontalFacings, true),
	wireless_pump_coords(TileWirelessPumpCoords.class, 41, EnumRarity.UNCOMMON, Util.horizontalFacings, true),
	wireless_solar_distiller(TileWirelessSolarDistiller.class, 42, EnumRarity.UNCOMMON, Util.horizontalFacings, false),
	receiving_liquid_tank(TileReceivingLiquidTank.class, 43, EnumRarity.UNCOMMON, Util.horizontalFacings, false),
	wireless_matter(TileWirelessMatter.class, 44, EnumRarity.RARE, Util.horizontalFacings, false),

	// Solar machines: ids 50 to 59

	// Items: ids 60 to 69

	;

	public static final ResourceLocation IDENTITY = new ResourceLocation("cyvalin", "wi_tiles");
	private static final EnumWITEs[] VALUES = values();
	private final Class<? extends TileEntityBlock> teClass;
	private final int itemMeta;
	private final EnumRarity rarity;
	private final Set<EnumFacing> supportedFacings;
	private final boolean hasActiveState;
	private TileEntityBlock dummyTe;

	EnumWITEs(Class<? extends TileEntityBlock> teClass, int itemMeta, EnumRarity rarity, Set<EnumFacing> supportedFacings, boolean hasActive) {
		this.teClass = teClass;
		this.itemMeta = itemMeta;
		this.rarity = rarity;
		this.supportedFacings = supportedFacings;
		this.hasActiveState = hasActive;
		if (teClass != null) {
			GameRegistry.registerTileEntity(teClass, "cyvalin:" + getName());
		}
	}

	/**
	 * Must run while this mod is the active container, as ASPTiles.buildDummies.
	 */
	public static void buildDummies() {
		ModContainer mc = Loader.instance().activeModContainer();
		if (mc != null && "cyvalin".equals(mc.getModId())) {
			for (EnumWITEs block : VALUES) {
				if (block.teClass != null) {
					try {
						block.dummyTe = block.teClass.newInstance();
					} catch (Exception e) {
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
		return this.itemMeta;
	}

	@Override
	public String getName() {
		return name();
	}

	@Override
	public boolean allowWrenchRotating() {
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
		return teClass != null;
	}
}
