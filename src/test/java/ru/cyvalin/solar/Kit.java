package ru.cyvalin.solar;

import ic2.api.crops.CropCard;
import ic2.api.item.IC2Items;
import ic2.core.GuiIC2;
import ic2.core.crop.TileEntityCrop;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import ru.cyvalin.Play;

/** What the solar machine tests need besides Play: IC2 items and crops, power, slots and the screen. */
final class Kit {
    private Kit() { }

    static ItemStack ic2(String name, String variant, int count) {
        ItemStack stack = IC2Items.getItem(name, variant);
        stack.func_190920_e(count);
        return stack;
    }

    /** IC2 crop sticks with a crop of a size planted. */
    static TileEntityCrop crop(BlockPos pos, CropCard card, int size) {
        TileEntityCrop crop = new TileEntityCrop();
        crop.setCrop(card);
        crop.setCurrentSize(size);
        Play.world.func_175690_a(pos, crop);
        return crop;
    }

    /** Puts a stack into a slot of the open container, as the player does with the mouse. */
    static void put(int slot, ItemStack stack) {
        Play.player.field_71071_by.func_70437_b(stack);
        Play.player.field_71070_bA.func_184996_a(slot, 0, ClickType.PICKUP, Play.player);
    }

    /** Takes what a slot of the open container holds; empty when it takes nothing. */
    static ItemStack take(int slot) {
        Play.player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        Play.player.field_71070_bA.func_184996_a(slot, 0, ClickType.PICKUP, Play.player);
        ItemStack taken = Play.player.field_71071_by.func_70445_o();
        Play.player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        return taken;
    }

    /** Clicks the open screen at a point of its panel. */
    static void press(int x, int y) {
        GuiIC2<?> screen = Play.screen();
        screen.click(screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
    }

    /** Draws the open screen with the mouse over a point of its panel, and gives back its text. */
    static String drawn(int x, int y) {
        GuiIC2<?> screen = Play.screen();
        return String.join("|", Play.draw(screen.getGuiLeft() + x, screen.getGuiTop() + y));
    }
}
