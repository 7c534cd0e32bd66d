/*
 * Makes the item form of a wireless bus block, taking the block's registry name and translation
 * key, and adds link-state and help lines to its tooltip. The tooltip first reads the stack's
 * encryptionKey entry to show linked or unlinked. It then adds either a hint line or, while left
 * shift is down, details on linking, radius and limits.
 */
package ru.cyvalin.itemblock.ae2;

import ic2.core.init.Localization;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;

public class ItemBlockWirelessBus extends ItemBlock {

    public ItemBlockWirelessBus(Block block) {
        super(block);
        this.setRegistryName(block.getRegistryName());
        this.func_77655_b(block.func_149739_a());
        this.func_77625_d(64);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        
        // A stack with no tag data, or with tag data that lacks encryptionKey, counts as unlinked.
        // A key that is present but empty adds neither the linked nor the unlinked line.
        if (stack.func_77942_o()) {
            if (stack.func_77978_p().func_74764_b("encryptionKey")) {
                if (!stack.func_77978_p().func_74779_i("encryptionKey").isEmpty()) {
                    tooltip.add(TextFormatting.AQUA + Localization.translate("wi.info.wirelessbus.linked"));
                }
            } else {
                tooltip.add(TextFormatting.YELLOW + Localization.translate("wi.info.wirelessbus.unlinked"));
            }
        } else {
            tooltip.add(TextFormatting.YELLOW + Localization.translate("wi.info.wirelessbus.unlinked"));
        }
        // The details show only while left shift is held; otherwise a hint line is shown.
        if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
            tooltip.add(TextFormatting.ITALIC + Localization.translate("info.wi.press.lshift"));
        } else {
            // The first detail line starts with the name of the key currently bound to sneak,
            // followed by the translated linking text.
            tooltip.add(KeyBinding.func_193626_b("key.sneak").get() + Localization.translate("wi.info.link.wirelessbus"));
            tooltip.add(Localization.translate("wi.info.wireless.bus.about.radius"));
            tooltip.add(TextFormatting.DARK_GRAY + Localization.translate("wi.gui.wireless.bus.limit") + ": " + Localization.translate("wi.gui.wireless.count"));
        }
    }

}
