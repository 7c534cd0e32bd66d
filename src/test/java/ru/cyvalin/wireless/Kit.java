package ru.cyvalin.wireless;

import ic2.api.item.ElectricItem;
import ic2.core.GuiIC2;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Energy;
import ic2.core.item.BaseElectricItem;
import java.util.List;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import org.lwjgl.input.Keyboard;
import ru.cyvalin.Play;
import standin.KineticSource;

/** What the wireless tests put beside the mod's blocks: a battery, an EU consumer, a kinetic source. */
final class Kit {
    static final Battery BATTERY = new Battery();

    private Kit() { }

    /** A tier 1 battery of 100,000 EU that moves up to 1,000 EU a tick. */
    static class Battery extends BaseElectricItem {
        Battery() { super(null, 100000, 1000, 1); }

        @Override
        public boolean canProvideEnergy(ItemStack stack) { return true; }
    }

    static ItemStack battery(double charge) {
        ItemStack stack = new ItemStack(BATTERY);
        ElectricItem.manager.charge(stack, charge, 1, true, false);
        return stack;
    }

    static double charge(ItemStack stack) { return ElectricItem.manager.getCharge(stack); }

    /** An IC2 machine that only consumes EU, from every side. */
    public static class Sink extends TileEntityBlock {
        final Energy energy = addComponent(Energy.asBasicSink(this, 1.0E7, 10));
    }

    static Sink sink(BlockPos pos) {
        Sink sink = new Sink();
        Play.world.func_175690_a(pos, sink);
        return sink;
    }

    /** Shift-clicks a hotbar slot in the open screen, as the player moves a stack into the machine. */
    static void shiftClick(int hotbar) {
        GuiIC2<?> gui = Play.screen();
        Slot slot = Play.player.field_71070_bA.field_75151_b.get(27 + hotbar);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        gui.click(gui.getGuiLeft() + slot.field_75223_e + 1, gui.getGuiTop() + slot.field_75221_f + 1, 0);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
    }

    /** Clicks the open screen at a point of its panel. */
    static void press(int x, int y) {
        GuiIC2<?> gui = Play.screen();
        gui.click(gui.getGuiLeft() + x, gui.getGuiTop() + y, 0);
    }

    /** Draws the open screen with the mouse at a point of its panel. */
    static List<String> draw(int x, int y) {
        GuiIC2<?> gui = Play.screen();
        return Play.draw(gui.getGuiLeft() + x, gui.getGuiTop() + y);
    }

    /** A kinetic source at a spot, handing out its units towards the given side. */
    static KineticSource source(BlockPos pos, int units, int bandwidth, EnumFacing towards) {
        KineticSource source = new KineticSource(units, bandwidth, towards);
        Play.world.func_175690_a(pos, source);
        return source;
    }
}
