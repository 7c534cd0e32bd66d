/*
 * Receiving end of a wireless power link, built on an IC2 inventory tile where a charge slot and a
 * discharge slot share one Energy buffer. Each subclass fixes the buffer's capacity and tier.
 * Senders reach the tile only through the two IWirelessReceiverCoords methods, which read free
 * space and add energy.
 */
package ru.cyvalin.tileentities.wireless.receivers;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotCharge;
import ic2.core.block.invslot.InvSlotDischarge;

import java.util.Collections;
import java.util.EnumSet;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IWirelessReceiverCoords;
import ru.cyvalin.container.ContainerWirelessReceiver;
import ru.cyvalin.gui.GuiWirelessReceiver;

public abstract class TileBasicWirelessReceiver extends TileEntityInventory
    implements IHasGui, INetworkClientTileEntityEventListener, IWirelessReceiverCoords{

  public final InvSlotCharge chargeSlot;
  public final InvSlotDischarge dischargeSlot;
  public final Energy energy;

  public TileBasicWirelessReceiver(double capacity, int tier) {
    this.chargeSlot = new InvSlotCharge(this, tier);
    this.dischargeSlot = new InvSlotDischarge(this, InvSlot.Access.IO, tier, InvSlot.InvSide.BOTTOM);
    // The slots are built first so they can be registered as managed slots. The buffer starts
    // accepting on no side and emitting only downward, until setDirections replaces that.
    this.energy = this.addComponent(new Energy(this,
        capacity, Collections.emptySet(), EnumSet.of(EnumFacing.DOWN), tier)
        .addManagedSlot(chargeSlot).addManagedSlot(dischargeSlot));
  }

  public void setFacing(EnumFacing facing) {
    super.setFacing(facing);
    // Output moves to the facing side and func_176734_d of it, while input stays empty on every
    // side.
    energy.setDirections(Collections.emptySet(), EnumSet.of(this.getFacing(), this.getFacing().func_176734_d()));
  }

  protected void onLoaded() {
    super.onLoaded();
    // The constructor's DOWN-only output would otherwise remain after a reload, so the
    // facing-based directions are reapplied here.
    if (!field_145850_b.field_72995_K) {// server side only
      energy.setDirections(Collections.emptySet(), EnumSet.of(this.getFacing(), this.getFacing().func_176734_d()));
    }
  }

  @Override
  public double getFreeEnergyReceiver() {
    return energy.getFreeEnergy();
  }

  @Override
  public double addEnergyToReceiver(double amount) {
    return energy.addEnergy(amount);
  }

  /**
   * Neither the player nor the event id is read, so every client event leads to the same call.
   */
  public void onNetworkEvent(EntityPlayer player, int event) {

    this.func_70296_d();
  }

  public ContainerBase<?> getGuiContainer(EntityPlayer player) {
    return new ContainerWirelessReceiver(player, this);
  }

  @SideOnly(Side.CLIENT)
  public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
    // The client GUI wraps a new container of its own, not the one getGuiContainer returns.
    return new GuiWirelessReceiver(new ContainerWirelessReceiver(player, this));
  }

  public void onGuiClosed(EntityPlayer player) {
  }
}
