/*
 * Ties a block's energy to a store kept per world by LinkedEnergySaveData and keyed by the owner's
 * profile id, so blocks placed by the same player share one balance. The owner is taken from the
 * placing player, pushed through IC2's network and saved to NBT under ownerGameProfile. Each
 * energy call first checks hasLinkedStorage and, except getMaxLinkedCapacity, the world's
 * field_72995_K flag, giving 0 or doing nothing when either fails.
 */
package ru.cyvalin.tileentities.wireless;

import com.mojang.authlib.GameProfile;

import ic2.core.IC2;
import ic2.core.block.TileEntityInventory;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;

import ru.cyvalin.api.ILinkedEnergyHolder;
import ru.cyvalin.worldsave.LinkedEnergySaveData;

public abstract class TileLinkedEnergyBase extends TileEntityInventory implements ILinkedEnergyHolder {
    public TileLinkedEnergyBase(){ super(); }

    protected GameProfile owner;

    @Override
    public GameProfile getOwner() {
        return owner;
    }

    public void setOwner(GameProfile playerPlacedBlock) {
        owner = playerPlacedBlock;
        // Besides storing the profile, asks IC2's network to update the tile field named by the
        // string, so it must stay equal to the field's name.
        IC2.network.get(true).updateTileEntityField(this,"owner");
    }

    @Override
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        // Only a player placer is recorded, and only while field_72995_K is false; any other
        // placer leaves owner null, so every linked-energy method returns 0 or does nothing.
        if (!this.field_145850_b.field_72995_K){
            if (placer instanceof EntityPlayer) {
                setOwner(((EntityPlayer) placer).func_146103_bH());
            }
        }
    }

    public LinkedEnergySaveData getEnergyManager(){
        return LinkedEnergySaveData.get(field_145850_b);
    }

    @Override
    public double getMaxLinkedCapacity(){
        if (!hasLinkedStorage()) return 0;
        return getEnergyManager().getMaxLinkedCapacity();
    }

    @Override
    public boolean hasLinkedStorage(){
        // Guards the accessors below, so owner.getId() is only reached with a non-null owner.
        return owner != null && getEnergyManager() != null;
    }

    @Override
    public double getLinkedEnergy(){
        if (!this.field_145850_b.field_72995_K) {
            if (hasLinkedStorage())
                return getEnergyManager().getEnergy(owner.getId());
        }
        return 0;
    }

    @Override
    public double getAvailableLinkedSpace(){
        if (!this.field_145850_b.field_72995_K) {
            // A negative result from the manager is clamped, e.g. -5 becomes 0.
            if (hasLinkedStorage())
                return Math.max(0, getEnergyManager().getAvailableLinkedSpace(owner.getId()));
        }
        return 0;
    }

    @Override
    public double addLinkedEnergy(double toAdd){
        if (!this.field_145850_b.field_72995_K) {
            if (hasLinkedStorage()) {
                // Non-positive amounts return 0 without touching the store.
                if (toAdd <= 0) return 0;
                return getEnergyManager().addEnergy(owner.getId(), toAdd);
            }
        }
        return 0;
    }

    // WARNING: Doesn't return available space.
    @Override
    public void useLinkedEnergy(double toUse){
        if (!this.field_145850_b.field_72995_K) {
            if (hasLinkedStorage()) {
                if (toUse <= 0) return ;
                getEnergyManager().useEnergy(owner.getId(), toUse);
            }
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbtTagCompound){
        super.func_145839_a(nbtTagCompound);
        // Without the key, owner keeps its current value, so a tile saved unowned stays unowned.
        if (nbtTagCompound.func_74764_b("ownerGameProfile"))
            owner = NBTUtil.func_152459_a(nbtTagCompound.func_74775_l("ownerGameProfile"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbtTagCompound) {
        super.func_189515_b(nbtTagCompound);
        if (owner != null)
            nbtTagCompound.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(),owner));
        return nbtTagCompound;
    }

}
