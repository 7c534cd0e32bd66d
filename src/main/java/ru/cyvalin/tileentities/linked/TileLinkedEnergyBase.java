/*
 * Base for tiles that hold no energy of their own and instead read and write a per-world store,
 * LinkedEnergySaveData, keyed by the owner's UUID. The owner is set on placement from the item's
 * NBT or from the placing player, saved with the tile, and written back onto the dropped item.
 * Every linked-energy method returns 0 or does nothing on the client, when there is no owner or
 * store, and (for add/use) when the amount is not positive. On the server, load and unload post
 * IC2 energy-net events so the tile joins and leaves the net.
 */
package ru.cyvalin.tileentities.linked;

import com.mojang.authlib.GameProfile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.core.IC2;
import ic2.core.block.TileEntityInventory;
import ic2.core.init.Localization;
import ic2.core.ref.TeBlock;
import ic2.core.util.StackUtil;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.ILinkedEnergyHolder;
import ru.cyvalin.worldsave.LinkedEnergySaveData;

public abstract class TileLinkedEnergyBase extends TileEntityInventory implements ILinkedEnergyHolder {

    /**
     * Owner whose UUID selects the shared energy entry; null until placed or loaded.
     */
    protected GameProfile owner;

    @Override
    @SideOnly(Side.CLIENT)
    public void addInformation(ItemStack stack, List<String> info, ITooltipFlag flag) {
        // The tooltip reads the owner from the item's NBT and adds a line only when a profile
        // could be read from it.
        GameProfile gameProfile = NBTUtil.func_152459_a(
                StackUtil.getOrCreateNbtData(stack).func_74775_l("ownerGameProfile")
        );
        if (gameProfile != null) {
            info.add(Localization.translate("gui.WP.owner") + ": " + gameProfile.getName());
        }
    }


    @Override
    protected ItemStack adjustDrop(ItemStack drop, boolean wrench) {
        drop = super.adjustDrop(drop, wrench);

        // Writes the owner into the drop when wrenched or when the block drops itself, so onPlaced
        // restores it.
        if (wrench || this.teBlock.getDefaultDrop() == TeBlock.DefaultDrop.Self) {
            final NBTTagCompound nbt = StackUtil.getOrCreateNbtData(drop);
            if (this.owner != null) {
                nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), this.owner));
            }
        }
        return drop;
    }

    @Override
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        // Server only: the stored owner wins; otherwise the placing player becomes the owner via
        // setOwner.
        if (!this.field_145850_b.field_72995_K && placer instanceof EntityPlayer) {
            final NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            if (nbt.func_74764_b("ownerGameProfile")) {
                this.owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
            } else {
                this.setOwner(((EntityPlayer) placer).func_146103_bH());
            }
        }
    }


    @Override
    public GameProfile getOwner() {
        return this.owner;
    }

    public void setOwner(final GameProfile owner) {
        this.owner = owner;
        IC2.network.get(true).updateTileEntityField(this, "owner");
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        if (!this.field_145850_b.field_72995_K) {
            // Posted only on the server, where the energy net runs.
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
        }
    }

    @Override
    protected void onUnloaded() {
        if (!this.field_145850_b.field_72995_K) {
            // The unload event is posted before the superclass unload runs.
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        }
        super.onUnloaded();
    }

    public LinkedEnergySaveData getEnergyManager() {
        return LinkedEnergySaveData.get(field_145850_b);
    }

    @Override
    public double getMaxLinkedCapacity() {
        // Reports 0 capacity while no owner or store is available.
        if (!hasLinkedStorage()) {
            return 0;
        }

        return getEnergyManager().getMaxLinkedCapacity();
    }

    @Override
    public boolean hasLinkedStorage() {
        // Both an owner and a store for this world are required; the other linked methods check
        // this before using owner.getId().
        return this.owner != null && this.getEnergyManager() != null;
    }

    @Override
    public double getLinkedEnergy() {
        if (!this.field_145850_b.field_72995_K && this.hasLinkedStorage()) {
            return getEnergyManager().getEnergy(owner.getId());
        } else {
            return 0;
        }
    }

    @Override
    public double getAvailableLinkedSpace() {
        if (!this.field_145850_b.field_72995_K && this.hasLinkedStorage()) {
            // Negative space reported by the store is clamped to 0.
            return Math.max(0, getEnergyManager().getAvailableLinkedSpace(owner.getId()));
        } else {
            return 0;
        }
    }

    @Override
    public double addLinkedEnergy(double amount) {
        if (!this.field_145850_b.field_72995_K && this.hasLinkedStorage() && !(amount <= 0)) {
            // Returns the store's result for this owner; 0 when the guard fails.
            return getEnergyManager().addEnergy(owner.getId(), amount);
        } else {
            return 0;
        }
    }

    @Override
    public void useLinkedEnergy(double amount) {
        if (!this.field_145850_b.field_72995_K && this.hasLinkedStorage() && !(amount <= 0)) {
            // Drawn from the owner's shared entry, so every tile of the same owner in this world
            // sees the change.
            getEnergyManager().useEnergy(owner.getId(), amount);
        }
    }



    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Owner is left unchanged when the key is absent.
        if (nbt.func_74764_b("ownerGameProfile")) {
            this.owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (this.owner != null) {
            nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), this.owner));
        }
        return nbt;
    }

}
