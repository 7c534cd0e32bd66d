/*
 * Lists this mod's IC2 tile-entity block kinds, binding each to its tile entity class, item meta,
 * rarity, supported facings and whether it has an active state. Every kind answers IC2's ITeBlock
 * queries with the same hardness, resistance, tool and drop. Each constant registers its tile
 * entity class as the enum initialises. buildDummies then creates one instance per kind, and it
 * refuses to run unless the active mod container is "cyvalin".
 */
package ru.cyvalin.tileentities.asp;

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

public enum ASPTiles implements ITeBlock {
	wireless_molecular_transformer(TileWirelessMolecularTransformer.class, 1, EnumRarity.RARE, Util.horizontalFacings, true),
	linked_molecular_transformer(TileLinkedMolecularTransformer.class, 2, EnumRarity.RARE, Util.horizontalFacings, true);

	/**
	 * Every constant returns this same identifier, so the meta from getId is what tells the kinds
	 * apart.
	 */
	public static final ResourceLocation IDENTITY = new ResourceLocation("cyvalin", "asptiles");
	/**
	 * Cached once, so loops do not copy the values() array each time.
	 */
	private static final ASPTiles[] VALUES = values();
	private final Class<? extends TileEntityBlock> teClass;
	private final int itemMeta;
	private final EnumRarity rarity;
	private final Set<EnumFacing> supportedFacings;
	private final boolean hasActiveState;
	/**
	 * Set by buildDummies; it stays null if that has not run or if instantiation failed.
	 */
	private TileEntityBlock dummyTe;

	private ASPTiles(Class<? extends TileEntityBlock> teClass, int itemMeta, EnumRarity rarity, Set<EnumFacing> supportedFacings, boolean hasActive) {
		this.teClass = teClass;
		this.itemMeta = itemMeta;
		this.rarity = rarity;
		this.supportedFacings = supportedFacings;
		this.hasActiveState = hasActive;
		// The id is "cyvalin:" plus the constant name. Renaming a constant changes the id
		// that saved tile entities are looked up by.
		GameRegistry.registerTileEntity(teClass, "cyvalin:" + getName());
	}

	public static void buildDummies() {
		ModContainer mc = Loader.instance().activeModContainer();
		if (mc != null && "cyvalin".equals(mc.getModId())) {
			for (ASPTiles block : VALUES) {
				if (block.teClass != null) {
					try {
						// Needs an accessible no-argument constructor. On failure the dummy stays
						// null, and the stack trace is printed only in a development environment.
						block.dummyTe = block.teClass.newInstance();
					} catch (Exception e) {
						if (Util.inDev()) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			// Thrown when this is called while any other mod container, or none, is active.
			throw new IllegalAccessError("Don't mess with this please.");
		}
	}

	@Override
	public int getId() {
		// The meta values 1 and 2 from the constants are also the item damage values of the block
		// items.
		return this.itemMeta;
	}

	@Override
	public String getName() {
	return name();
	}

	@Override
	public boolean allowWrenchRotating() {
		// Wrench rotation is turned off for every kind, even though the horizontal facings are
		// supported.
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
		return true;
	}
}
