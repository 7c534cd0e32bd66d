/*
 * Backs the saber's three-slot inventory and GUI, and edits enchantments on the item the player
 * currently holds, paid from that item's electric charge. toggleEnchant adds an enchantment at
 * level 1 or removes it, and changeEnchLevel moves an existing level within 1 to 6.
 * getGuiContainer and getGui each build a ContainerCompositeSaber around this object.
 */
package ru.cyvalin.items;

import ic2.api.item.ElectricItem;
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
import ru.cyvalin.utils.Utilities;

public class HandHeldCompositeSaber extends HandHeldInventory {
	public HandHeldCompositeSaber(EntityPlayer player, ItemStack stack) {
		super(player, stack, 3);
	}

	public boolean hasEnchantment(Enchantment ench) {
		return EnchantmentHelper.func_82781_a(this.player.field_71071_by.func_70448_g()).containsKey(ench);
	}

	public int getEnchantmentLevel(Enchantment ench) {
		return EnchantmentHelper.func_77506_a(ench, this.player.field_71071_by.func_70448_g());
	}

	public void toggleEnchant(Enchantment ench) {
		ItemStack stack = this.player.field_71071_by.func_70448_g();
		Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(stack);
		// Removal is free and ignores charge; adding needs at least 400 charge but spends only
		// 200.
		if (enchants.containsKey(ench)) {
			enchants.remove(ench);
		} else if (ElectricItem.manager.getCharge(stack) >= 400) {
			enchants.put(ench, 1);
			Utilities.useElectricItem(stack, 200.0, this.player);
		}
		EnchantmentHelper.func_82782_a(enchants, stack);
	}

	public void changeEnchLevel(Enchantment ench, int value) {
		ItemStack stack = this.player.field_71071_by.func_70448_g();
		if (ElectricItem.manager.getCharge(stack) >= 400) {
			boolean positive = value > 0;
			Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(stack);
			// Unboxing the map value requires ench to be on the stack already.
			int level = enchants.get(ench);
			// Example: level 5 with value 3 caps at 6; level 2 with value -4 floors at 1.
			level = positive ? Math.min(level + value, 6) : Math.max(level + value, 1);
			enchants.put(ench, level);
			EnchantmentHelper.func_82782_a(enchants, stack);
			// Charge is taken only on raises that end below 6, so a step reaching the cap, or any
			// lowering, costs nothing.
			if (positive && level >= 1 && level < 6) {
				Utilities.useElectricItem(stack, 150.0, this.player);
			}

		}
	}

	public ContainerBase<?> getGuiContainer(EntityPlayer player) {
		return new ContainerCompositeSaber(player, this);
	}

	@SideOnly(Side.CLIENT)
	public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
		return new GuiCompositeSaber(new ContainerCompositeSaber(player, this));
	}

	public String func_70005_c_() {
		return containerStack.func_77977_a();
	}

	public boolean func_145818_k_() {
		return false;
	}
}
