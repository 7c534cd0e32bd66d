/*
 * Three-slot hand-held inventory behind the composite saber GUI. Its enchantment methods read and
 * write the enchantment map of the stack that func_70448_g returns from the player's inventory,
 * not of containerStack. Adding an enchantment or raising its level spends charge from that stack
 * through ElectricUtils, while removing an enchantment or lowering a level costs nothing. The
 * server container and the client screen are both built on this same inventory.
 */
package ru.cyvalin.items.inv;

import ic2.core.ContainerBase;
import ic2.core.item.tool.HandHeldInventory;

import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.items.ContainerCompositeSaber;
import ru.cyvalin.gui.items.GuiCompositeSaber;
import ru.cyvalin.utils.ElectricUtils;

public class HandHeldCompositeSaber extends HandHeldInventory {

    public HandHeldCompositeSaber(EntityPlayer player, ItemStack itemStack) {
        super(player, itemStack, 3);
    }

    public boolean hasEnchantment(Enchantment ench) {
        return EnchantmentHelper.func_82781_a(player.field_71071_by.func_70448_g()).containsKey(ench);
    }

    public int getEnchantmentLevel(Enchantment ench) {
        return EnchantmentHelper.func_77506_a(ench, player.field_71071_by.func_70448_g());
    }

    /**
     * Removes the enchantment at whatever level it has. Otherwise it is added at level 1, but only
     * if canUse(stack, 400) passes, and 200 is then spent. The map is written back in either case.
     */
    public void toggleEnchant(Enchantment ench) {
        ItemStack stack = player.field_71071_by.func_70448_g();
        Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(stack);
        if (enchants.containsKey(ench)) {
            enchants.remove(ench);
        } else if (ElectricUtils.canUse(stack, 400)) {
            enchants.put(ench, 1);
            ElectricUtils.useElectricItem(stack, 200, player);
        }
        EnchantmentHelper.func_82782_a(enchants, stack);
    }

    /**
     * Expects ench to be on the stack already, because its level is unboxed from the map. Levels
     * are clamped to 1..6: level 6 plus 1 stays 6, and level 2 minus 3 becomes 1.
     */
    public void changeEnchLevel(Enchantment ench, int value) {
        ItemStack stack = player.field_71071_by.func_70448_g();
        if (ElectricUtils.canUse(stack, 400)) {
            boolean positive = value > 0;
            Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(stack);
            int level = enchants.get(ench);
            level = positive ? Math.min(level + value, 6) : Math.max(level + value, 1);
            enchants.put(ench, level);
            EnchantmentHelper.func_82782_a(enchants, stack);
            // A charge of 150 applies only to a raise that ends below 6, so 5 + 1 = 6 costs
            // nothing. A value of 0 takes the lowering branch and is free.
            if (positive && level >= 1 && level < 6) {
                ElectricUtils.useElectricItem(stack, 150, player);
            }
        }
    }

    @Override
    public ContainerBase<?> getGuiContainer(EntityPlayer entityPlayer) {
        return new ContainerCompositeSaber(entityPlayer, this);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public GuiScreen getGui(EntityPlayer entityPlayer, boolean isAdmin) {
        // The client screen wraps its own container built on this inventory.
        return new GuiCompositeSaber(new ContainerCompositeSaber(entityPlayer, this));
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
