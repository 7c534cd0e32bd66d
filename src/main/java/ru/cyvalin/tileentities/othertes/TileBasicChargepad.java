/*
 * Charges the electric items of a player standing on a low pad from an internal EU buffer, which
 * fills either as an IC2 sink or from RF input. On the server, a collision records the player. The
 * next server tick charges each inventory stack that is an IC2 electric item or an RF container,
 * switches the active state, and forgets the player. RF is converted to and from EU through
 * RFStorage.RF_PER_EU.
 */
package ru.cyvalin.tileentities.othertes;

import cofh.redstoneflux.api.IEnergyContainerItem;
import cofh.redstoneflux.api.IEnergyReceiver;

import ic2.api.item.IElectricItem;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerBasicChargepad;
import ru.cyvalin.general.rfcompat.RFStorage;
import ru.cyvalin.gui.GuiBasicChargepad;
import ru.cyvalin.utils.ElectricUtils;
import ru.cyvalin.utils.Utilities;

public class TileBasicChargepad extends TileEntityInventory implements IHasGui, IEnergyReceiver, INetworkClientTileEntityEventListener {
    /**
     * The buffer holds half of the configured chargepad maximum and accepts input as a tier 10
     * sink.
     */
    protected final Energy energy = this.addComponent(Energy.asBasicSink(this, 0.5D * ConfigWI.maxEnergyChargepad, 10));
    /**
     * Set by a collision and cleared after each tick, so charging continues only while
     * collisions keep arriving.
     */
    private EntityPlayer playerStandingOnTop;

    protected List<AxisAlignedBB> getAabbs(boolean forCollision) {
        // A quarter-block-high slab over the full block area, returned for every query.
        return Collections.singletonList(new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.25D, 1.0D));
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // The pad needs at least 1 EU to run; below that it turns inactive even with a player on
        // it.
        if (this.playerStandingOnTop != null && this.energy.getEnergy() >= 1.0D) {
            if (!this.getActive()) {
                this.setActive(true);
            }

            this.chargeInventory(this.playerStandingOnTop);
        } else if (this.getActive()) {
            this.setActive(false);
        }
        this.playerStandingOnTop = null;

    }

    // Charges EU and RF items; 1 EU = 4 RF
    protected void chargeInventory(EntityPlayer player) {
        for (ItemStack stack : Utilities.getAllPlayerInventory(player)) {
            Item item = stack.func_77973_b();
            if(item instanceof IElectricItem){
                // Energy is read again for each stack, so later stacks see what earlier ones drew.
                double tileEnergyEU = this.energy.getEnergy();
                if (tileEnergyEU > 0.0D && ElectricUtils.isNotFullyCharged(stack)) {
                    // Only the amount returned by the charge call is taken from the buffer.
                    this.energy.useEnergy(ElectricUtils.chargeElectricItem(stack, tileEnergyEU, Integer.MAX_VALUE, false, false));
                }
            }
            else if(item instanceof IEnergyContainerItem){
                // Available RF is truncated to an int after conversion, so a buffer worth less
                // than 1 RF skips RF items.
                int tileEnergyRF = (int) (this.energy.getEnergy() * RFStorage.RF_PER_EU);
                if (tileEnergyRF > 0) {
                    IEnergyContainerItem rfItem = (IEnergyContainerItem) item;
                    // A simulated receive of Integer.MAX_VALUE gives the item's remaining demand.
                    // The real transfer is capped by both that demand and the buffer, and the RF
                    // accepted is converted back to EU before it is drawn.
                    int requiredEnergy = rfItem.receiveEnergy(stack, Integer.MAX_VALUE, true);
                    if (requiredEnergy > 0) {
                        this.energy.useEnergy(rfItem.receiveEnergy(stack, Math.min(tileEnergyRF, requiredEnergy), false) / RFStorage.RF_PER_EU);
                    }
                }
            }
        }

    }

    @Override
    protected void onEntityCollision(Entity entity) {
        super.onEntityCollision(entity);
        if (!this.func_145831_w().field_72995_K) {
            if (entity instanceof EntityPlayer) {
                // Each collision overwrites the field, so when several players collide in one tick
                // only the last one is charged.
                this.playerStandingOnTop = (EntityPlayer) entity;
            }
        }
    }

    @Override
    public int receiveEnergy(EnumFacing side, int receive, boolean simulate) {
        // Accepts RF up to the buffer's free space converted to RF and truncated to an int. A
        // simulated call reports the same amount without storing anything.
        int energyReceivedRF = (int) Math.min((this.energy.getCapacity() - this.energy.getEnergy()) * RFStorage.RF_PER_EU, receive);
        if (!simulate) {
            this.energy.addEnergy(energyReceivedRF / RFStorage.RF_PER_EU);
        }
        return energyReceivedRF;
    }

    @Override
    public int getEnergyStored(EnumFacing side) {
        // The cast binds before the multiplication, so stored EU is truncated first: 2.75 EU
        // reports (int) 2.75 * 4 = 8 RF, and every result is a multiple of 4.
        return (int) this.energy.getEnergy() * 4;
    }

    @Override
    public int getMaxEnergyStored(EnumFacing side) {
        return (int) this.energy.getCapacity() * 4;
    }

    @Override
    public boolean canConnectEnergy(EnumFacing side) {
        // RF is accepted from every side.
        return true;
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
    }

    public ContainerBase<TileBasicChargepad> getGuiContainer(EntityPlayer player) {
        return new ContainerBasicChargepad(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiBasicChargepad(new ContainerBasicChargepad(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }
}
