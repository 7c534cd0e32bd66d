package ru.cyvalin.fluids;

import ic2.api.item.IC2Items;
import ic2.core.GuiIC2;
import ic2.core.item.ItemFluidCell;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;

/** What the fluid tests need besides Play: power, water, IC2 items, slots and buttons of a screen. */
final class Kit {
    private Kit() { }

    private static final List<BlockPos> placed = new ArrayList<>();

    /** Places a tile block through its item, as Play does, and keeps its place for clear(). */
    static <T extends TileEntity> T place(EnumWITEs type, BlockPos pos) {
        placed.add(pos);
        return Play.place(Play.tile(type), pos);
    }

    /** Takes the blocks placed out of the world, so the next test meets none of the player's tanks. */
    static void clear() {
        for (BlockPos pos : placed) Play.world.func_175698_g(pos);
        placed.clear();
    }

    /** A water block: a source, or flowing water with a level above 0. */
    static void water(BlockPos pos, int level) {
        Play.world.func_175656_a(pos, Blocks.field_150355_j.func_176203_a(level));
    }

    static ItemStack ic2(String name, String variant, int count) {
        ItemStack stack = IC2Items.getItem(name, variant);
        stack.func_190920_e(count);
        return stack;
    }

    /** IC2 fluid cells, full of the fluid or empty. */
    static ItemStack cell(Fluid fluid, int count) {
        ItemStack stack = ic2("fluid_cell", null, 1);
        if (fluid != null) stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null).fill(new FluidStack(fluid, 1000), true);
        stack.func_190920_e(count);
        return stack;
    }

    static FluidStack fluidIn(ItemStack cell) { return ItemFluidCell.getFluid(cell); }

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

    /** Clicks the open screen at a point of its panel with a mouse button (0 left, 1 right). */
    static void press(int x, int y, int button) {
        GuiIC2<?> screen = Play.screen();
        screen.click(screen.getGuiLeft() + x, screen.getGuiTop() + y, button);
    }

    /** Draws the open screen with the mouse over a point of its panel, and gives back its text. */
    static String drawn(int x, int y) {
        GuiIC2<?> screen = Play.screen();
        return String.join("|", Play.draw(screen.getGuiLeft() + x, screen.getGuiTop() + y));
    }
}
