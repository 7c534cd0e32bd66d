/*
 * A machine block that turns stored energy into an experience fluid, one millibucket per server
 * tick, and shows particles while a player stands on it. On each server update, attemptGeneration
 * fills the tank if it has room and enough energy is stored. A server-side player collision marks
 * the block active and records the player. The update clears that record every tick, so the block
 * stays active only while collisions keep arriving. On the client, an active block now and then
 * spawns a burst of particles above its top face.
 */
package ru.cyvalin.tileentities.xp;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;
import ic2.core.block.comp.Fluids;
import ic2.core.init.Localization;
import ic2.core.util.EntityIC2FX;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.config.ConfigsWI;
import ru.cyvalin.fluids.FluidsWI;

public class TileExperienceGenerator extends TileEntityInventory implements IHasGui, INetworkClientTileEntityEventListener {
    protected final Energy energy;
    private EntityPlayer playerStandingOn = null;
    protected final Fluids fluids;
    protected final FluidTank fluidTank;
    protected int xpRatio;
    private boolean isOn;
    private boolean canSendToPlayer;
    public TileExperienceGenerator(){
        // IC2 basic energy sink holding up to 2,000,000 EU at tier 8.
        this.energy = this.addComponent(Energy.asBasicSink(this, 2E+6, 8));
        this.fluids = this.addComponent(new Fluids(this));
        // An 8000 mB tank whose predicate admits only the experience fluid, so generation is the
        // only way to fill it.
        this.fluidTank = this.fluids.addTank("fluidXPTank", 8000, Fluids.fluidPredicate(FluidsWI.xpliquid.getInstance()));
        this.xpRatio = ConfigsWI.xptomb;
        this.isOn = true;
        this.canSendToPlayer = true;
    }
    @SideOnly(Side.CLIENT)
    public void addInformation(ItemStack stack, List<String> tooltip, ITooltipFlag advanced) {
        tooltip.add(Localization.translate(""));
        super.addInformation(stack, tooltip, advanced);
    }
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
    }
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);

        return nbt;
    }

    protected void updateEntityServer() {
        super.updateEntityServer();
        //is plate on?
        if(isOn){
            // Generation does not depend on a player standing on the plate; isOn is set true in
            // the constructor and nothing in this class clears it.
            attemptGeneration();
        }
        // Active only while a player keeps touching the plate; the touch is cleared each tick.
        if(playerStandingOn == null && this.getActive()){ this.setActive(false); }
        playerStandingOn = null;
    }
    @SideOnly(Side.CLIENT)
    protected void updateEntityClient() {
        super.updateEntityClient();
        World world = this.func_145831_w();
        Random rnd = world.field_73012_v;
        // About seven client ticks in eight return early, which thins out the particle bursts.
        if (rnd.nextInt(8) != 0) {
            return;
        }
        if (this.getActive()) {
            ParticleManager effect = FMLClientHandler.instance().getClient().field_71452_i;

            for(int particles = 20; particles > 0; --particles) {
                // Each particle lands at a random point in the block's column, starting at 0.9
                // above its base; for a block at y=64, y falls between 64.9 and 65.9.
                double x = (double)(this.field_174879_c.func_177958_n() + 0.0F + rnd.nextFloat());
                double y = (double)(this.field_174879_c.func_177956_o() + 0.9F + rnd.nextFloat());
                double z = (double)(this.field_174879_c.func_177952_p() + 0.0F + rnd.nextFloat());
                effect.func_78873_a(new EntityIC2FX(world, x, y, z, 60, new double[]{0.0D, 0.1D, 0.0D}, new float[]{0.5F, 0.72F, 0.0F}));
            }
        }
    }
    protected List<AxisAlignedBB> getAabbs(boolean forCollision) {
        // The box is slightly lower than a full block, so an entity resting on top overlaps it and
        // the collision callback can fire.
        return Collections.singletonList(new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.95D, 1.0D));
    }

    protected void onEntityCollision(Entity entity) {
        super.onEntityCollision(entity);
        // This runs only on the server world, so active state and the recorded player are kept
        // server-side.
        if(!this.field_145850_b.field_72995_K && entity instanceof EntityPlayer) {
            this.setActive(true);
            this.playerStandingOn = (EntityPlayer)entity;
        }
    }
    public void attemptGeneration(){
        // Returning here keeps a full tank from using up energy while fill would accept nothing.
        if(fluidTank.getFluidAmount()>=fluidTank.getCapacity()){ return;}
        if(energy.getEnergy()>=ConfigsWI.energyForXPmB){
            // Adds 1 mB per call; with a cost of 100 and 250 EU stored, one call leaves 150 EU.
            fluidTank.fill(new FluidStack(FluidsWI.xpliquid.getInstance(), 1), true);
            energy.useEnergy(ConfigsWI.energyForXPmB);
        }
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
    }

    public ContainerBase<TileExperienceGenerator> getGuiContainer(EntityPlayer entityPlayer) {
        return null;
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer entityPlayer, boolean isAdmin) {
        return null;
    }

    public void onGuiClosed(EntityPlayer entityPlayer) {
    }
}
