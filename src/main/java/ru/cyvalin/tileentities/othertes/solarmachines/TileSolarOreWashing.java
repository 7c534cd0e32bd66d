/*
 * Adds a water tank to the solar machine base and ties each washing operation to it. getOutput
 * holds back a recipe until the tank has that recipe's water, and operateOnce drains the water
 * after the base has moved the items, so the check and the drain read the same "amount". Between
 * operations, the fluid slot tops up the tank on every tick.
 */
package ru.cyvalin.tileentities.othertes.solarmachines;

import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.MachineRecipeResult;
import ic2.api.recipe.Recipes;
import ic2.api.upgrade.UpgradableProperty;
import ic2.core.ContainerBase;
import ic2.core.block.comp.Fluids;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotConsumableLiquid;
import ic2.core.block.invslot.InvSlotConsumableLiquidByList;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotProcessableGeneric;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerSolarOreWashing;
import ru.cyvalin.gui.GuiSolarOreWashing;

/**
 * Solar-powered ore washing plant. It washes by IC2's ore-washing recipes, each taking the water its
 * recipe names ("amount", in mB) from its tank; water cells in its fluid slot fill the tank.
 */
public class TileSolarOreWashing extends TileStandartSolarMachine<IRecipeInput, Collection<ItemStack>, ItemStack> {
    public final InvSlotConsumableLiquidByList fluidSlot;
    public final InvSlotOutput cellSlot;
    protected final Fluids fluids;
    protected final FluidTank fluidTank;

    public TileSolarOreWashing() {
        // IC2's ore washing plant: 16 EU/t for 500 ticks, three outputs.
        super(16, 500, 3, ConfigWI.dayPowerSolarMachines, ConfigWI.nightPowerSolarMachines, 3);
        this.inputSlot = new InvSlotProcessableGeneric(this, "input", 1, Recipes.oreWashing);
        this.fluids = this.addComponent(new Fluids(this));
        // An 8000 mB tank that only water can be inserted into.
        this.fluidTank = this.fluids.addTankInsert("fluidTank", 8000, Fluids.fluidPredicate(new Fluid[]{FluidRegistry.WATER}));
        // Water containers put in from the top are drained into the tank, and the empty ones go to
        // cellSlot.
        this.fluidSlot = new InvSlotConsumableLiquidByList(this, "fluid", InvSlot.Access.I, 1, InvSlot.InvSide.TOP, InvSlotConsumableLiquid.OpType.Drain, FluidRegistry.WATER);
        this.cellSlot = new InvSlotOutput(this, "cell", 1);
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // Runs after the base tick, so water added here is only seen by the recipe check on the
        // next tick.
        if (this.fluidSlot.processIntoTank(this.fluidTank, this.cellSlot)) {
            this.func_70296_d();
        }
    }

    /**
     * A recipe waits until the tank holds the water it takes.
     */
    @Override
    protected MachineRecipeResult<IRecipeInput, Collection<ItemStack>, ItemStack> getOutput() {
        MachineRecipeResult<IRecipeInput, Collection<ItemStack>, ItemStack> output = super.getOutput();
        // A null here makes the base reset progress, so running short of water loses the progress
        // made; for example, a recipe needing 1000 mB with 800 mB stored returns null and progress
        // drops to 0.
        if (output == null || this.fluidTank.getFluidAmount() < this.getWater(output)) {
            return null;
        }
        return output;
    }

    @Override
    protected void operateOnce(MachineRecipeResult<IRecipeInput, Collection<ItemStack>, ItemStack> result, Collection<ItemStack> processResult) {
        super.operateOnce(result, processResult);
        // Drains only after the outputs are placed, and getOutput has already made sure the water
        // is there.
        this.fluidTank.drainInternal(this.getWater(result), true);
    }

    private int getWater(MachineRecipeResult<IRecipeInput, Collection<ItemStack>, ItemStack> result) {
        NBTTagCompound meta = result.getRecipe().getMetaData();
        // A recipe without metadata needs no water, and a missing "amount" tag also reads as 0.
        return meta == null ? 0 : meta.func_74762_e("amount");
    }

    public FluidTank getFluidTank() {
        return this.fluidTank;
    }

    @Override
    public Set<UpgradableProperty> getUpgradableProperties() {
        // FluidConsuming is listed because operations use up the tank's water.
        return EnumSet.of(UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing, UpgradableProperty.FluidConsuming);
    }

    public ContainerBase<TileSolarOreWashing> getGuiContainer(EntityPlayer player) {
        return new ContainerSolarOreWashing(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiSolarOreWashing(new ContainerSolarOreWashing(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }
}
