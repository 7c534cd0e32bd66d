/*
 * Runs molecular transformer recipes, paying for them from a linked energy store through
 * getLinkedEnergy and useLinkedEnergy. Each server tick, while the machine is on, an idle machine
 * tries to start a job: it processes the input slot, checks for output room, consumes the input
 * and records the recipe's EU cost. A running job then gains progress from linked energy until it
 * is complete, and the saved output is placed. Threshold mode changes how jobs are paid: the full
 * cost at once, and only when the store holds all of it, instead of partial draws each tick. GUI
 * network events toggle on/off and threshold mode. Job state and both toggles are kept in NBT.
 */
package ru.cyvalin.tileentities.asp;

import com.chocohead.advsolar.IMolecularTransformerRecipeManager;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.recipe.MachineRecipeResult;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotProcessable;
import ic2.core.util.StackUtil;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IHasOwner;
import ru.cyvalin.container.ContainerLinkedMolecularTransformer;
import ru.cyvalin.gui.GuiLinkedMolecularTransformer;
import ru.cyvalin.tileentities.linked.TileLinkedSinkBase;

public class TileLinkedMolecularTransformer extends TileLinkedSinkBase implements IHasGui, INetworkClientTileEntityEventListener, IHasOwner {

    /**
     * A one-slot input matched against the transformer recipe list; getInput and setInput pass the
     * stack through unchanged.
     */
    public final InvSlotProcessable<IMolecularTransformerRecipeManager.Input, ItemStack, ItemStack> inputSlot = new InvSlotProcessable<IMolecularTransformerRecipeManager.Input, ItemStack, ItemStack>(this, "input", 1, IMolecularTransformerRecipeManager.RECIPES) {
        @Override
        protected ItemStack getInput(ItemStack stack) {
            return stack;
        }
        @Override
        protected void setInput(ItemStack input) {
            this.put(input);
        }
    };

    public final InvSlotOutput outputSlot = new InvSlotOutput(this, "output", 1);

    protected double guiEnergy;
    protected boolean thresholdEnabled;
    /**
     * Copies of the current job's stacks, kept for display and saving; activeOutput is what goes
     * into the output slot on completion.
     */
    protected ItemStack activeInput = ItemStack.field_190927_a;
    protected ItemStack activeOutput = ItemStack.field_190927_a;
    /**
     * 0 means idle; a positive value is the running job's total cost.
     */
    protected int requiredEU;
    protected double progressEU;
    protected boolean isOn;

    public TileLinkedMolecularTransformer() {
        this.tierSink = 14;
        // A newly constructed machine starts switched on.
        this.isOn = true;
    }

    @SideOnly(Side.CLIENT)
    public void addInformation(ItemStack stack, List<String> info, ITooltipFlag advanced) {
        super.addInformation(stack, info, advanced);
    }

    protected int getLightValue() {
        // Light level 12 while a job runs, otherwise none.
        return getActive() ? 12 : 0;
    }

    protected boolean isNormalCube() {
        return false;
    }

    protected boolean doesSideBlockRendering(EnumFacing side) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    protected boolean shouldSideBeRendered(EnumFacing side, BlockPos otherPos) {
        return false;
    }

    public boolean shouldRenderInPass(int pass) {
        return true;
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // The linked energy snapshot is refreshed every tick, even when switched off, so the GUI
        // always shows current energy.
        this.guiEnergy = this.getLinkedEnergy();
        if (this.isOn) {
            this.processMolecularTransformation();
        }
    }

    protected void processMolecularTransformation() {
        boolean isActive = false;

        // A new job starts only when idle and the input slot holds something.
        if (this.requiredEU == 0 && !this.inputSlot.isEmpty()) {
            MachineRecipeResult<IMolecularTransformerRecipeManager.Input, ItemStack, ItemStack> result = this.inputSlot.process();
            if (result != null) {
                ItemStack output = result.getOutput();
                // Output room is checked before anything is consumed or paid.
                if (this.outputSlot.canAdd(StackUtil.copy(output))) {
                    int totalEU = result.getRecipe().getInput().totalEU;

                    if (this.thresholdEnabled) {
                        // With threshold on, the job waits until the store holds the whole cost.
                        // It is paid up front, so progress equals the cost and the job completes
                        // later in this same call.
                        if (this.getLinkedEnergy() < totalEU) {
                            return;
                        }
                        this.useLinkedEnergy(totalEU);
                        this.progressEU = totalEU;
                    } else {
                        // Without threshold, progress starts at zero and is paid over later steps.
                        this.progressEU = 0.0D;
                    }

                    // The input is copied before consume so the recorded stack still shows what
                    // went in.
                    this.activeInput = this.inputSlot.get().func_77946_l();
                    this.activeOutput = output.func_77946_l();
                    this.inputSlot.consume(result);
                    this.requiredEU = totalEU;
                    this.func_70296_d();
                }
            }
        }

        if (this.requiredEU > 0) {
            isActive = true;

            if (this.progressEU < this.requiredEU) {
                double availableEnergy = this.getLinkedEnergy();
                if (availableEnergy > 0.0D) {
                    if (this.thresholdEnabled) {
                        // With threshold on during a running job, for instance one loaded from a
                        // save, the code waits for the store to hold requiredEU, then draws
                        // requiredEU and sets progress to the full cost.
                        if (availableEnergy < this.requiredEU) {
                            return;
                        }
                        this.useLinkedEnergy(this.requiredEU);
                        this.progressEU = this.requiredEU;
                    } else {
                        // Pays the smaller of the available energy and the remaining cost. For
                        // example, with a cost of 1000, progress at 700 and 500 available, it
                        // draws 300 and progress reaches 1000.
                        double toConsume = Math.min(availableEnergy, this.requiredEU - this.progressEU);
                        this.useLinkedEnergy(toConsume);
                        this.progressEU += toConsume;
                    }
                }
            }

            if (this.progressEU >= this.requiredEU) {
                // On completion the saved output is placed and the state returns to idle, so the
                // next tick can start another job.
                this.outputSlot.add(this.activeOutput);
                this.activeInput = ItemStack.field_190927_a;
                this.activeOutput = ItemStack.field_190927_a;
                this.requiredEU = 0;
                this.progressEU = 0.0D;
                this.func_70296_d();
            }
        }

        // setActive is only called when the state actually changes.
        if (this.getActive() != isActive) {
            this.setActive(isActive);
        }
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
        switch (event) {
            // Event 1 toggles on/off and event 2 toggles threshold mode; any other event only
            // marks the tile as changed.
            case 1:
                this.isOn = !this.isOn;
                break;
            case 2:
                this.thresholdEnabled = !this.thresholdEnabled;
                break;
        }
        this.func_70296_d();
    }

    @SideOnly(Side.CLIENT)
    public double getGuiEnergy() {
        return this.guiEnergy;
    }

    public double getProgressPercent() {
        // For example, 250 of 1000 EU gives 25.0; when idle the result is 0.
        return this.requiredEU > 0 ? (this.progressEU / this.requiredEU) * 100.0D : 0.0D;
    }

    public double getProgress() {
        return this.requiredEU > 0 ? this.progressEU / this.requiredEU : 0.0D;
    }

    public ItemStack getActiveInput() {
        return this.activeInput;
    }

    public ItemStack getActiveOutput() {
        return this.activeOutput;
    }

    public int getRequiredEU() {
        return this.requiredEU;
    }

    public boolean isThresholdEnabled() {
        return this.thresholdEnabled;
    }

    public boolean getIsOn() {
        return this.isOn;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.requiredEU = nbt.func_74762_e("requiredEU");
        this.progressEU = nbt.func_74769_h("progressEU");
        this.thresholdEnabled = nbt.func_74767_n("thresholdEnabled");
        // Missing keys read as 0 or false, so a compound without "isOn" loads the machine switched
        // off.
        this.isOn = nbt.func_74767_n("isOn");

        if (nbt.func_74764_b("activeInput")) {
            // Each stack is rebuilt from its nested compound, and an absent key means empty,
            // matching how empty stacks are left unwritten on save.
            this.activeInput = new ItemStack(nbt.func_74775_l("activeInput"));
        } else {
            this.activeInput = ItemStack.field_190927_a;
        }

        if (nbt.func_74764_b("activeOutput")) {
            this.activeOutput = new ItemStack(nbt.func_74775_l("activeOutput"));
        } else {
            this.activeOutput = ItemStack.field_190927_a;
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        // The value super returns is ignored; the fields are written into the compound that was
        // passed in.
        super.func_189515_b(nbt);
        nbt.func_74768_a("requiredEU", this.requiredEU);
        nbt.func_74780_a("progressEU", this.progressEU);
        nbt.func_74757_a("thresholdEnabled", this.thresholdEnabled);
        nbt.func_74757_a("isOn", this.isOn);

        // Only non-empty stacks get a tag, so loading restores an empty stack whenever the key is
        // missing.
        if (this.activeInput != null && !this.activeInput.func_190926_b()) {
            NBTTagCompound inTag = new NBTTagCompound();
            this.activeInput.func_77955_b(inTag);
            nbt.func_74782_a("activeInput", inTag);
        }

        if (this.activeOutput != null && !this.activeOutput.func_190926_b()) {
            NBTTagCompound outTag = new NBTTagCompound();
            this.activeOutput.func_77955_b(outTag);
            nbt.func_74782_a("activeOutput", outTag);
        }

        return nbt;
    }

    @Override
    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        return new ContainerLinkedMolecularTransformer(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        // The client GUI wraps a fresh container built for this player and tile.
        return new GuiLinkedMolecularTransformer(new ContainerLinkedMolecularTransformer(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }
}
