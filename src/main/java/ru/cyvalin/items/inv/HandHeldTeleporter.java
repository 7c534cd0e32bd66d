/*
 * Three-slot hand-held inventory for the teleporter GUI, plus a playSound flag kept in the
 * teleporter's NBT. getActualStack prefers the stack func_70448_g returns when it is an
 * ItemTeleporter, matching by item type only with no uid check. Only when that stack is not a
 * teleporter does it fall back to containerStack. save and both sound methods go through it, so
 * they act on that current stack.
 */
package ru.cyvalin.items.inv;

import ic2.core.ContainerBase;
import ic2.core.item.tool.HandHeldInventory;
import ic2.core.util.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.items.ContainerTeleporter;
import ru.cyvalin.gui.items.GuiTeleporter;
import ru.cyvalin.items.tools.ItemTeleporter;

public class HandHeldTeleporter extends HandHeldInventory {
    public HandHeldTeleporter(EntityPlayer player, ItemStack itemStack) {
        super(player, itemStack, 3);
    }

    public ItemStack getActualStack() {
        ItemStack stack = this.player.field_71071_by.func_70448_g();
        if (!StackUtil.isEmpty(stack) && stack.func_77973_b() instanceof ItemTeleporter) {
            return stack;
        }
        return this.containerStack;
    }


    @Override
    protected void save() {
        ItemStack actual = getActualStack();
        // An empty result leaves containerStack as it was before the base save.
        if (!StackUtil.isEmpty(actual)) {
            this.containerStack = actual;
        }
        super.save();
    }

    public void playSoundOrMute() {
        // A missing key reads as false, so the first call sets playSound to true and later calls
        // flip it.
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(getActualStack());
        nbt.func_74757_a("playSound", !nbt.func_74767_n("playSound"));
    }

    public boolean getIsPlayingSound() {
        return StackUtil.getOrCreateNbtData(getActualStack()).func_74767_n("playSound");
    }

    @Override
    public ContainerBase<?> getGuiContainer(EntityPlayer entityPlayer) {
        return new ContainerTeleporter(entityPlayer, this);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public GuiScreen getGui(EntityPlayer entityPlayer, boolean isAdmin) {
        return new GuiTeleporter(new ContainerTeleporter(entityPlayer, this));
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
