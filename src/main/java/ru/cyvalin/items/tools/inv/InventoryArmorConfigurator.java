/*
 * An inventory kept on a held item stack through IC2's HandHeldInventory, which links that stack
 * to the armor configurator container and screen. getGuiContainer builds a
 * ContainerArmorConfigurator over this inventory. getGui exists only on the client and wraps its
 * own new container of the same kind in GuiArmorConfigurator.
 */
package ru.cyvalin.items.tools.inv;

import ic2.core.ContainerBase;
import ic2.core.item.tool.HandHeldInventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class InventoryArmorConfigurator extends HandHeldInventory {

    public InventoryArmorConfigurator(EntityPlayer player, ItemStack containerStack, int inventorySize) {
        super(player, containerStack, inventorySize);
    }

    public ContainerBase<InventoryArmorConfigurator> getGuiContainer(EntityPlayer entityPlayer) {
        return new ContainerArmorConfigurator(entityPlayer, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer entityPlayer, boolean isAdmin) {
        // The screen never reuses a container from getGuiContainer; it always gets a fresh
        // container over this same inventory.
        return new GuiArmorConfigurator(new ContainerArmorConfigurator(entityPlayer, this));
    }

    public String func_70005_c_() {
        return "armorconfigurator";
    }

    public boolean func_145818_k_() {
        return false;
    }
}
