package ru.cyvalin.items.tools;

import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.init.BlocksItems;
import ic2.core.item.BaseElectricItem;
import ic2.core.item.IHandHeldInventory;
import ic2.core.ref.ItemName;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.MainWI;
import ru.cyvalin.items.inv.HandHeldCompositeSaber;

/**
 * Electric sword. Sneak-right-click opens its screen, where its Looting, Sharpness, Knockback and
 * Fire Aspect are switched and levelled for EU from its own charge.
 */
public class ItemCompositeSaber extends BaseElectricItem implements IHandHeldInventory {

    public ItemCompositeSaber(String name) {
        super(null, 1_000_000D, 10_000D, 3);
        this.func_77637_a(MainWI.tab);
        BlocksItems.registerItem(this, new ResourceLocation("cyvalin", name)).func_77655_b(name);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // The screen edits the stack in the selected hotbar slot, so only the main hand opens it.
        if (!world.field_72995_K && player.func_70093_af() && hand == EnumHand.MAIN_HAND) {
            IC2.platform.launchGui(player, this.getInventory(player, stack));
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        return super.func_77659_a(world, player, hand);
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, ItemStack stack) {
        return new HandHeldCompositeSaber(player, stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerModels(ItemName name) {
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("cyvalin:composite_saber", null));
    }
}
