/*
 * Item that, when used on the server, writes the user's game profile into its own NBT and tells
 * that user in chat. Its tooltip reads the profile back on the client. The binding lives only in
 * the stack's tag, so any code that reads the module must use the same key.
 */
package ru.cyvalin.items.modules;

import com.mojang.authlib.GameProfile;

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
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.MainWI;

/**
 * Module that binds the player who uses it. The profile is kept in the stack's NBT under
 * "playerModulegameprofile", where the chargers' module slots read it.
 */
public class ItemPlayerModule extends ItemIC2 {

    public ItemPlayerModule(String name) {
        super(null);
        // One player per module, so modules do not stack.
        this.func_77625_d(1);
        this.func_77637_a(MainWI.tab);
        BlocksItems.registerItem(this, new ResourceLocation("cyvalin", name)).func_77655_b(name);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Only the server writes the tag and sends the chat line. The client still returns
        // SUCCESS, so it treats the use as successful without sending a second message.
        if (!world.field_72995_K) {
            // Using the module again binds it to the new user.
            GameProfile profile = player.func_146103_bH();
            // Any earlier profile under this key is overwritten in place. The stack is the one
            // held in the hand, so it is returned unchanged as the result.
            StackUtil.getOrCreateNbtData(stack).func_74782_a("playerModulegameprofile", NBTUtil.func_180708_a(new NBTTagCompound(), profile));
            player.func_145747_a(new TextComponentTranslation("wi.message.playermodule.bound")
                    .func_150257_a(new TextComponentString(": " + profile.getName())));
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        // An unbound module has no such compound, so an empty tag is read. The red line covers the
        // case where no profile comes back from it.
        GameProfile profile = NBTUtil.func_152459_a(StackUtil.getOrCreateNbtData(stack).func_74775_l("playerModulegameprofile"));
        tooltip.add(profile != null
                ? TextFormatting.GREEN + Localization.translate("wi.playermodule.player") + ": " + profile.getName()
                : TextFormatting.RED + Localization.translate("wi.playermodule.empty"));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerModels(ItemName name) {
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("cyvalin:player_module", null));
    }
}
