/*
 * Lets a held item record a target block's position and dimension in its own NBT when it is used
 * on a tile entity that implements IWirelessReceiverCoords. It shows that target in its tooltip
 * and erases it on a right click in the air. onItemUseFirst writes targetPosLong as a long and
 * targetDim as an int. The tooltip method reads those same keys back, and func_77659_a removes
 * them. The methods share only these key names and tag types, so a change to one must be matched
 * in the others.
 */
package ru.cyvalin.items.tools;

import ic2.core.init.BlocksItems;
import ic2.core.init.Localization;
import ic2.core.item.ItemIC2;
import ic2.core.ref.ItemName;
import ic2.core.util.StackUtil;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

import ru.cyvalin.MainWI;
import ru.cyvalin.api.IWirelessReceiverCoords;

public class ItemCoordBinderEnergy extends ItemIC2 {

    /**
     * Registry path under the cyvalin namespace, reused by registerModels so the model location
     * equals the registered one, e.g. name x gives cyvalin:x for both.
     */
    private final String name;

    public ItemCoordBinderEnergy(String name) {
        super(null);
        this.name = name;
        this.func_77625_d(1);
        this.func_77637_a(MainWI.tab);
        // Registration happens inside the constructor, so creating an instance registers it under
        // cyvalin:<name>.
        BlocksItems.registerItem(this, new ResourceLocation("cyvalin", name)).func_77655_b(name);
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
        // Keyboard state is read straight from LWJGL, which is why the method is client-only;
        // without left Shift only the hint line is added.
        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {//LSHIFT HELP
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemstack);
            // Type 4 is the NBT long tag; a targetPosLong stored under another type counts as
            // absent, and the red empty line is shown.
            if (nbt.func_150297_b("targetPosLong", 4)) {//LONG
                // Decodes the long that onItemUseFirst packed with func_177986_g; a receiver at
                // 10, 64, -5 is listed as [X=10, Y=64, Z=-5].
                BlockPos bp = BlockPos.func_177969_a(nbt.func_74763_f("targetPosLong"));
                list.add(TextFormatting.GREEN + Localization.translate("wi.coordbinder.coords") +
                        ": [X=" + bp.func_177958_n() + ", Y=" + bp.func_177956_o() + ", Z=" + bp.func_177952_p() + "]");
                //Show DIM
                if(nbt.func_150297_b("targetDim", 3)) { //INTEGER
                    // The dimension line appears only beneath a valid position and only for an int
                    // (type 3), so a stack holding targetDim alone still reads as empty.
                    list.add(TextFormatting.GREEN + Localization.translate("wi.coordbinder.dimension") + ": " +
                            nbt.func_74762_e("targetDim"));
                }
            } else {
                list.add(TextFormatting.RED + Localization.translate("wi.coordbinder.empty"));
            }
        } else {
            list.add(TextFormatting.ITALIC + Localization.translate("info.wi.press.lshift"));
        }
        // Left Alt is checked separately from Shift, so both sections can show at once.
        if (Keyboard.isKeyDown(Keyboard.KEY_LMENU)) {//LALT HELP
            list.add(Localization.translate("info.coordbinder.use"));
            list.add(Localization.translate("info.coordbinder.clear.coords"));
        } else {
            list.add(TextFormatting.ITALIC + Localization.translate("press.leftalt"));
        }
    }

    @SideOnly(Side.CLIENT)
    public void registerModels(ItemName name) {
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("cyvalin:" + this.name, null));
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // Writing happens only when field_72995_K is false; otherwise the method falls through to
        // PASS without touching the stack.
        if (!world.field_72995_K) {
            ItemStack itemStack = player.func_184586_b(hand);
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemStack);
            TileEntity tile = world.func_175625_s(pos);
            // Any other block, including one with no tile entity, keeps the old target and returns
            // PASS.
            if (tile instanceof IWirelessReceiverCoords) {
                // Dimension and position are taken from the tile itself, while the chat line below
                // prints the clicked pos.
                nbt.func_74768_a("targetDim", tile.func_145831_w().field_73011_w.getDimension());
                nbt.func_74772_a("targetPosLong", tile.func_174877_v().func_177986_g());
                player.func_145747_a(new TextComponentTranslation("wi.coordbinder.coords")
                        .func_150257_a(new TextComponentString(": [X=" + pos.func_177958_n()
                                + ", Y=" + pos.func_177956_o() + ", Z=" + pos.func_177952_p() + "], "))
                        .func_150257_a(new TextComponentTranslation("wi.coordbinder.dimension"))
                        .func_150257_a(new TextComponentString(": " + tile.func_145831_w().field_73011_w.getDimension())));
                return EnumActionResult.SUCCESS;
            }
        }
        return EnumActionResult.PASS;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Clearing needs field_72995_K false and func_70093_af() true; every other right click is
        // left to the ItemIC2 default.
        if(!world.field_72995_K && player.func_70093_af()) {
            boolean cleared = false;
            // Each key is removed only when present with its expected tag type, so a half-set
            // binder is also emptied.
            if (nbt.func_150297_b("targetPosLong", 4)) {
                nbt.func_82580_o("targetPosLong");
                cleared = true;
            }
            if (nbt.func_150297_b("targetDim", 3)) {
                nbt.func_82580_o("targetDim");
                cleared = true;
            }
            // The message is sent only if something was removed; an already empty binder still
            // returns SUCCESS silently.
            if(cleared) {
                player.func_145747_a(new TextComponentTranslation("wi.message.coordbinder.cleared"));
            }
            return new ActionResult(EnumActionResult.SUCCESS, stack);
        }
        return super.func_77659_a(world, player, hand);
    }
}
