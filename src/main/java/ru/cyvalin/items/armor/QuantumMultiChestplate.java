/*
 * Electric item that can be worn only in the chest slot, registered by hand and given one fixed
 * model.
 */
package ru.cyvalin.items.armor;

import ic2.core.init.BlocksItems;
import ic2.core.item.BaseElectricItem;
import ic2.core.ref.ItemName;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.MainWI;

/**
 * Electric chestplate whose stored EU the overlay shows while it is worn.
 */
public class QuantumMultiChestplate extends BaseElectricItem {

    public QuantumMultiChestplate(String name) {
        // The item name is null, so the next two lines set the creative tab and register the item
        // under cyvalin:<name>, with that name also used as its translation key. The numbers are
        // the charge capacity (10,000,000), the transfer limit (12,000) and the tier (4).
        super(null, 10_000_000D, 12_000D, 4);
        this.func_77637_a(MainWI.tab);
        BlocksItems.registerItem(this, new ResourceLocation("cyvalin", name)).func_77655_b(name);
    }

    @Override
    public boolean isValidArmor(ItemStack stack, EntityEquipmentSlot armorType, Entity entity) {
        return armorType == EntityEquipmentSlot.CHEST;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerModels(ItemName name) {
        // Meta 0 always uses the quantum_multi_chestplate model, whatever name the constructor was
        // given.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("cyvalin:quantum_multi_chestplate", null));
    }
}
