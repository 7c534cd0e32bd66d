/*
 * Shares one energy pool per owner across tiles. The owner's GameProfile is set when a player
 * places the block and is saved in NBT, and every read or change of the pool goes to
 * LinkedEnergySaveData for field_145850_b, keyed by the owner's id. Pool access runs only while
 * field_72995_K is false and returns 0 otherwise. The tile also posts IC2 energy-net load and
 * unload events around its own lifetime.
 */
package ru.cyvalin.tileentities.wireless.linked;

import com.mojang.authlib.GameProfile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.core.IC2;
import ic2.core.block.TileEntityInventory;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

import ru.cyvalin.api.ILinkedEnergyHolder;
import ru.cyvalin.worldsave.LinkedEnergySaveData;

public abstract class TileLinkedEnergyBase extends TileEntityInventory implements ILinkedEnergyHolder {
    protected GameProfile owner;

    @Override
    public GameProfile getOwner() {
        return this.owner;
    }

    public void setOwner(GameProfile owner) {
        this.owner = owner;
        // Sends the new owner to clients through IC2's network field update.
        IC2.network.get(true).updateTileEntityField(this, "owner");
    }

    @Override
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        // Only players become owners; any other placer leaves owner unset, which turns every pool
        // call into a no-op.
        if (!this.field_145850_b.field_72995_K && placer instanceof EntityPlayer) {
            this.setOwner(((EntityPlayer) placer).func_146103_bH());
        }

    }

    protected void onLoaded() {
        super.onLoaded();
        if (!this.field_145850_b.field_72995_K) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
        }

    }

    protected void onUnloaded() {
        if (!this.field_145850_b.field_72995_K) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        }

        super.onUnloaded();
    }

    public LinkedEnergySaveData getEnergyManager() {
        return LinkedEnergySaveData.get(this.field_145850_b);
    }

    @Override
    public double getMaxLinkedCapacity() {
        // Unlike the other pool accessors, this one has no field_72995_K check.
        if (!this.hasLinkedStorage()) {
            return 0.0;
        } else {
            return this.getEnergyManager().getMaxLinkedCapacity();
        }
    }

    @Override
    public boolean hasLinkedStorage() {
        // Both an owner and a save-data manager are needed before any pool call is made.
        return this.owner != null && this.getEnergyManager() != null;
    }

    @Override
    public double getLinkedEnergy() {
        if (!this.field_145850_b.field_72995_K && hasLinkedStorage()) {
            return getEnergyManager().getEnergy(this.owner.getId());
        }
        return 0.0;
    }

    @Override
    public double getAvailableLinkedSpace() {
        if (!this.field_145850_b.field_72995_K && this.hasLinkedStorage()) {
            // Clamped at 0, so a pool holding more than its capacity still reports no room.
            return Math.max(0.0, this.getEnergyManager().getAvailableLinkedSpace(this.owner.getId()));
        } else {
            return 0.0;
        }
    }

    @Override
    public double addLinkedEnergy(double amount) {
        // Non-positive amounts are ignored and give 0; otherwise the manager's return value is
        // passed on as the amount added.
        return !this.field_145850_b.field_72995_K && this.hasLinkedStorage() && !(amount <= 0.0) ? this.getEnergyManager().addEnergy(this.owner.getId(), amount) : 0.0;
    }

    @Override
    public void useLinkedEnergy(double amount) {
        if (!this.field_145850_b.field_72995_K && this.hasLinkedStorage() && !(amount <= 0.0)) {
            this.getEnergyManager().useEnergy(this.owner.getId(), amount);
        }

    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        if (nbt.func_74764_b("ownerGameProfile")) {
            // A tag without the key leaves the owner as it was, which is null for a new tile.
            this.owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
        }
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (this.owner != null) {
            // Written only when an owner exists, matching the key check on read.
            nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), this.owner));
        }
        return nbt;
    }
}
