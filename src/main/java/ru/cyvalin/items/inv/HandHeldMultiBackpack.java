/*
 * Hand-held inventory behind an open backpack GUI, with invSize + 1 slots, where slot 0 charges an
 * electric item from the backpack's energy. The backpack stack can move between positions while
 * the GUI is open, so it is tracked by the int "uid" in its NBT. getActualStack finds the live
 * stack, and save rebinds containerStack to it before the base class writes the slots.
 * setStackByUid rebinds explicitly for callers. tickCharging repeats the item's own tick charging
 * against the open slots.
 */
package ru.cyvalin.items.inv;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.item.tool.HandHeldInventory;
import ic2.core.util.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.items.ContainerPortableMultiBackpack;
import ru.cyvalin.gui.items.GuiPortableMultiBackpack;
import ru.cyvalin.items.backpack.BackpackType;
import ru.cyvalin.utils.ElectricUtils;

public class HandHeldMultiBackpack extends HandHeldInventory {
    private final BackpackType type;

    public HandHeldMultiBackpack(EntityPlayer player, ItemStack backpackStack, BackpackType type) {
        super(player, backpackStack, type.getInvSize()+1);
        this.type = type;
    }

    @Override
    public boolean isThisContainer(final ItemStack itemStack) {
        // A stack matches only if it is the same item and its NBT "uid" equals getUid(). A stack
        // with no NBT never matches, and a backpack with another uid is rejected.
        if (!StackUtil.isEmpty(itemStack) && itemStack.func_77973_b() == this.containerStack.func_77973_b()) {
            NBTTagCompound nbt = itemStack.func_77978_p();
            return nbt != null && nbt.func_74762_e("uid") == this.getUid();
        } else {
            return false;
        }
    }
    public void setStackByUid(int uid, EntityPlayer player) {
        // Rebinds containerStack to the cursor or inventory stack carrying the given uid
        for(int i = -1; i < player.field_71071_by.func_70302_i_(); ++i) {
            ItemStack stack = i == -1 ? player.field_71071_by.func_70445_o() : player.field_71071_by.func_70301_a(i);
            if(!StackUtil.isEmpty(stack) && stack.func_77973_b() == this.containerStack.func_77973_b()) {
                NBTTagCompound nbt = stack.func_77978_p();
                if(nbt != null && nbt.func_74762_e("uid") == uid) {
                    containerStack = stack;
                    break;
                }
            }
        }

    }

    /**
     * Candidates are tried in order: the func_70445_o stack when the index is -1, then the slot at
     * the index, then, on the client only, a scan for the uid synced into the open container.
     * containerStack is the fallback. Each candidate must pass isThisContainer, so a stale index
     * pointing at another item is skipped.
     */
    public ItemStack getActualStack() {
        int index = this.getPlayerInventoryIndex();
        if (index == -1) {
            ItemStack cursor = this.player.field_71071_by.func_70445_o();
            if (!StackUtil.isEmpty(cursor) && this.isThisContainer(cursor)) {
                return cursor;
            }
        }

        if (index >= 0) {
            ItemStack stack = this.player.field_71071_by.func_70301_a(index);
            if (!StackUtil.isEmpty(stack) && this.isThisContainer(stack)) {
                return stack;
            }
        }

        if (this.player.func_130014_f_().field_72995_K && this.player.field_71070_bA instanceof ContainerPortableMultiBackpack) {
            ContainerPortableMultiBackpack container = (ContainerPortableMultiBackpack)this.player.field_71070_bA;

            int syncedUid = container.getSyncedUid();
            // A synced uid of 0 counts as nothing synced, and the scan is skipped.
            if (syncedUid != 0) {
                for(int i = -1; i < this.player.field_71071_by.func_70302_i_(); ++i) {
                    ItemStack stack = i == -1 ? this.player.field_71071_by.func_70445_o() : this.player.field_71071_by.func_70301_a(i);
                    if (!StackUtil.isEmpty(stack) && stack.func_77973_b() == this.containerStack.func_77973_b()) {
                        NBTTagCompound nbt = stack.func_77978_p();
                        if (nbt != null && nbt.func_74762_e("uid") == syncedUid) {
                            return stack;
                        }
                    }
                }
            }
        }

        return this.containerStack;
    }

    public void tickCharging() {
        // Runs only where IC2 is simulating, and returns early for an empty or non-electric slot 0
        // or an empty backpack.
        if (!IC2.platform.isSimulating()) return;
        ItemStack chargingItem = this.func_70301_a(0);
        if (StackUtil.isEmpty(chargingItem)) return;
        if (!(chargingItem.func_77973_b() instanceof IElectricItem)) return;
        // Same simulate-then-discharge sequence as the item tick, but the charge is read from the
        // live backpack stack.
        ItemStack backpack = this.getActualStack();
        double storedEnergy = ElectricUtils.getCharge(backpack);
        if (storedEnergy <= 0) return;
        if(ElectricUtils.chargeElectricItem(chargingItem, storedEnergy, Integer.MAX_VALUE, false, true) > 0) {
            ElectricItem.manager.discharge(
                    backpack,
                    ElectricUtils.chargeElectricItem(chargingItem, storedEnergy, Integer.MAX_VALUE, false, false),
                    Integer.MAX_VALUE,
                    true,
                    true,
                    false
            );
            // Putting chargingItem back through the inventory setter records its new charge in
            // slot 0.
            this.func_70299_a(0, chargingItem);
        }
    }

    @Override
    protected void save() {
        // Rebinding first makes super.save write the slots to wherever the backpack is now, not to
        // a reference left behind after a move. A candidate that fails isThisContainer leaves
        // containerStack as it was.
        final ItemStack actual = getActualStack();
        if (!StackUtil.isEmpty(actual) && isThisContainer(actual)) {
            this.containerStack = actual;
        }
        super.save();
    }

    public void onGuiClosed(EntityPlayer player) {
        this.save();
    }

    public ItemStack getContainerStack() {
        return this.containerStack;
    }
    public void setContainerStack(ItemStack stack) {
        this.containerStack = stack;
    }

    public int getPlayerInventoryIndex() {
        return super.getPlayerInventoryIndex();
    }

    public int getUid() {
        return super.getUid();
    }

    public BackpackType getType() {
        return type;
    }

    @Override
    public ContainerBase<?> getGuiContainer(EntityPlayer entityPlayer) {
        // Container and client GUI are both sized from this inventory's slot array.
        return new ContainerPortableMultiBackpack(entityPlayer, this, inventory.length);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public GuiScreen getGui(EntityPlayer entityPlayer, boolean isAdmin) {
        return new GuiPortableMultiBackpack(new ContainerPortableMultiBackpack(entityPlayer, this, inventory.length));
    }

    @Override
    public String func_70005_c_() {
        return containerStack.func_77977_a();
    }

    @Override
    public boolean func_145818_k_(){
        return false;
    }

}
