package ru.cyvalin.chargers;

import cofh.redstoneflux.api.IEnergyContainerItem;
import ic2.api.item.ElectricItem;
import ic2.core.GuiIC2;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.TileEntityHeatSourceInventory;
import ic2.core.block.comp.Energy;
import ic2.core.item.BaseElectricItem;
import ic2.core.util.StackUtil;
import com.mojang.authlib.GameProfile;
import ic2.core.IC2;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import standin.Launcher;
import ru.cyvalin.tileentities.othertes.TileBasicChargepad;

/** What the tests charge and read: another mod's battery, RF cell and heat source; and a player's moves. */
final class Kit {
    /** A tier 1 battery of 100,000 EU that moves 10,000 EU a tick. */
    static final Item BATTERY = new BaseElectricItem(null, 100_000, 10_000, 1) {
        @Override
        public boolean canProvideEnergy(ItemStack stack) { return true; }
    };

    /** An RF cell of 40,000 RF that keeps its RF in its tag. */
    static final Item CELL = new Cell();

    private Kit() { }

    static final class Cell extends Item implements IEnergyContainerItem {
        public int receiveEnergy(ItemStack stack, int max, boolean simulate) {
            int got = Math.min(max, getMaxEnergyStored(stack) - getEnergyStored(stack));
            if (!simulate) StackUtil.getOrCreateNbtData(stack).func_74768_a("Energy", getEnergyStored(stack) + got);
            return got;
        }

        public int extractEnergy(ItemStack stack, int max, boolean simulate) { return 0; }

        public int getEnergyStored(ItemStack stack) { return stack.func_77978_p() == null ? 0 : stack.func_77978_p().func_74762_e("Energy"); }

        public int getMaxEnergyStored(ItemStack stack) { return 40_000; }
    }

    /** A heat source of another mod giving off a fixed heat. */
    static final class Heater extends TileEntityHeatSourceInventory {
        Heater(int heat) { transmitHeat = heat; }
    }

    static ItemStack battery(double eu) {
        ItemStack stack = new ItemStack(BATTERY);
        ElectricItem.manager.charge(stack, eu, 1, true, false);
        return stack;
    }

    static double charge(ItemStack stack) { return ElectricItem.manager.getCharge(stack); }

    /** The item of a tile block holding EU, as a broken charger or dispatcher drops. */
    static ItemStack charged(EnumWITEs type, double eu) {
        ItemStack stack = Play.tile(type);
        StackUtil.getOrCreateNbtData(stack).func_74780_a("energy", eu);
        return stack;
    }

    static TileBasicChargepad pad(BlockPos pos) { return Play.place(Play.tile(EnumWITEs.basic_chargepad), pos); }

    static double eu(TileEntityBlock te) { return te.getComponent(Energy.class).getEnergy(); }

    /** Puts the player's feet at a point of a block: on a pad at height 0.25. */
    static void stand(BlockPos pos, double height) {
        Play.player.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + height, pos.func_177952_p() + 0.5);
    }

    /** A click on the open screen, at a point of its panel. */
    static void press(int x, int y, int button) {
        GuiIC2<?> gui = Play.screen();
        gui.click(gui.getGuiLeft() + x, gui.getGuiTop() + y, button);
    }

    /** The text the open screen draws with the mouse at a point of its panel. */
    static List<String> draw(int x, int y) {
        GuiIC2<?> gui = Play.screen();
        return Play.draw(gui.getGuiLeft() + x, gui.getGuiTop() + y);
    }

    /** Numbered events from the tile's screen. */
    static void send(TileEntity te, int... events) {
        for (int event : events) IC2.network.get(false).initiateClientTileEntityEvent(te, event);
    }

    /** A second player, logged in at a spot; log out with Launcher.server.func_184103_al().logout. */
    static EntityPlayerMP other(BlockPos pos) {
        return Launcher.server.func_184103_al().login(new GameProfile(UUID.randomUUID(), "Other"), Play.world, pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
    }

    /** The stack the broken block at a spot dropped. */
    static ItemStack dropAt(BlockPos pos) {
        for (Object e : Play.world.field_72996_f) {
            if (e instanceof EntityItem && ((EntityItem) e).func_180425_c().func_177951_i(pos) < 4) return ((EntityItem) e).func_92059_d();
        }
        return ItemStack.field_190927_a;
    }
}
