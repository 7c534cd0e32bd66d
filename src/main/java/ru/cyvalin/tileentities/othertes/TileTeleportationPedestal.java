/*
 * Makes a block into a teleport destination owned by the player who placed it, with seven slots
 * for player modules. permitsAccess decides who may use it: first the owner, then each player
 * bound into a module in those slots. The owner persists through NBT and is sent to clients when
 * it is set.
 */
package ru.cyvalin.tileentities.othertes;

import com.mojang.authlib.GameProfile;

import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.util.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IHasOwner;
import ru.cyvalin.container.ContainerTeleportationPedestal;
import ru.cyvalin.gui.GuiTeleportationPedestal;
import ru.cyvalin.slot.InvSlotPlayerModule;

/**
 * Teleportation pedestal: the spot a teleporter saves and carries its holder to. The placing
 * player owns it; the owner and the players bound into its seven player modules may teleport to
 * it.
 */
public class TileTeleportationPedestal extends TileEntityInventory implements IHasGui, IHasOwner {

    public final InvSlotPlayerModule modulePlayerSlot;
    protected GameProfile owner;

    public TileTeleportationPedestal() {
        // Seven module slots, each of which can let one more player in.
        this.modulePlayerSlot = new InvSlotPlayerModule(this, 7);
    }

    @Override
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        if (!this.field_145850_b.field_72995_K && placer instanceof EntityPlayer) {
            this.owner = ((EntityPlayer) placer).func_146103_bH();
            // Pushes the owner field to clients so they see the same owner.
            IC2.network.get(true).updateTileEntityField(this, "owner");
        }
    }

    /**
     * The owner and every player a module in the trusted slots is bound to.
     */
    public boolean permitsAccess(GameProfile profile) {
        // profile must not be null because equals is called on it; with no owner set this test
        // fails, and only modules can grant access.
        if (profile.equals(this.owner)) {
            return true;
        }
        for (int i = 0; i < this.modulePlayerSlot.size(); i++) {
            ItemStack module = this.modulePlayerSlot.get(i);
            // Empty slots are skipped; the bound profile is read from the module's
            // "playerModulegameprofile" tag and compared by GameProfile equality, and the first
            // match grants access.
            if (!StackUtil.isEmpty(module) && profile.equals(NBTUtil.func_152459_a(StackUtil.getOrCreateNbtData(module).func_74775_l("playerModulegameprofile")))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public GameProfile getOwner() {
        return this.owner;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        if (nbt.func_74764_b("ownerGameProfile")) {
            this.owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // With no owner nothing is written, so after a reload owner stays null.
        if (this.owner != null) {
            nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), this.owner));
        }
        return nbt;
    }

    @Override
    public ContainerBase<TileTeleportationPedestal> getGuiContainer(EntityPlayer player) {
        return new ContainerTeleportationPedestal(player, this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiTeleportationPedestal(new ContainerTeleportationPedestal(player, this));
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }
}
