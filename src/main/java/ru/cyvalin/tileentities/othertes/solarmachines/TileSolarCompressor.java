/*
 * Configures the shared solar machine base as a compressor, adding a recipe-driven input slot, its
 * start sound, the upgrade set it accepts and its GUI.
 */
package ru.cyvalin.tileentities.othertes.solarmachines;

import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.Recipes;
import ic2.api.upgrade.UpgradableProperty;
import ic2.core.ContainerBase;
import ic2.core.block.invslot.InvSlotProcessableGeneric;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerSolarCompressor;
import ru.cyvalin.gui.GuiSolarCompressor;

public class TileSolarCompressor extends TileStandartSolarMachine<IRecipeInput, Collection<ItemStack>, ItemStack> {

    /**
     * The input slot is assigned after the base constructor runs, holds one stack and matches
     * items against IC2's compressor recipes.
     */
    public TileSolarCompressor() {
        super(2, 300, 1, ConfigWI.dayPowerSolarMachines, ConfigWI.nightPowerSolarMachines, 3);
        this.inputSlot = new InvSlotProcessableGeneric(this, "input", 1, Recipes.compressor);
    }

    @Override
    public String getStartSoundFile() {
        // Sound file played when the machine starts operating.
        return "Machines/CompressorOp.ogg";
    }

    @Override
    public Set<UpgradableProperty> getUpgradableProperties() {
        // Energy storage and item transport upgrades are accepted; fluid upgrades are not.
        return EnumSet.of(UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing);
    }

    public ContainerBase<TileSolarCompressor> getGuiContainer(EntityPlayer player) {
        return new ContainerSolarCompressor(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiSolarCompressor(new ContainerSolarCompressor(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }
}
