/*
 * Fixtures shared by the linked-energy tests. start clears the world of linked holders and test
 * machines and zeroes the player's pool before each test. The other helpers build what the tests
 * act on: IC2 sink or source machines on stone, a 10,000 EU battery stack, an RF item, and a Forge
 * Energy tile that only receives. There are also helpers to read the pool keyed by the player's
 * UUID, click the open screen, log in a second player and find a dropped stack.
 */
package ru.cyvalin.linked;

import cofh.redstoneflux.api.IEnergyContainerItem;
import com.mojang.authlib.GameProfile;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.GuiIC2;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Energy;
import ic2.core.util.StackUtil;
import java.util.ArrayList;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import ru.cyvalin.Play;
import ru.cyvalin.api.ILinkedEnergyHolder;
import ru.cyvalin.worldsave.LinkedEnergySaveData;

/** What the linked tests share: machines of the net, electric and RF items, a Forge Energy cell, the pool and the screen. */
final class Linked {
    /**
     * Single item instances shared by every stack these helpers make.
     */
    static final Battery BATTERY = new Battery();
    static final RfCell RF_CELL = new RfCell();

    private Linked() { }

    /** A fresh start: no linked tiles or test machines left in the world, an empty pool, the player at the origin. */
    static void start() {
        Play.reset();
        // The loop walks a copy of the loaded tile list, so removing blocks and tiles inside it
        // does not touch the list being walked.
        for (TileEntity te : new ArrayList<>(Play.world.field_147482_g)) {
            if (te instanceof ILinkedEnergyHolder || te instanceof Machine || te instanceof FeCell) {
                Play.world.func_175698_g(te.func_174877_v());
                Play.world.func_175713_t(te.func_174877_v());
            }
        }
        // The player is put back at the origin.
        Play.player.func_70107_b(0.5D, 64.0D, 0.5D);
        // The pool is keyed by the player's UUID and set to 0, so energy() starts each test at
        // zero.
        pool().setEnergy(Play.player.func_110124_au(), 0);
    }

    static LinkedEnergySaveData pool() {
        return LinkedEnergySaveData.get(Play.world);
    }

    static double energy() {
        return pool().getEnergy(Play.player.func_110124_au());
    }

    /** Clicks a point of the open screen, given from its corner. */
    static void press(int x, int y, int button) {
        GuiIC2<?> gui = Play.screen();
        // One pixel is added on each axis beyond the panel corner, so (0, 0) lands just inside the
        // panel.
        gui.click(gui.getGuiLeft() + x + 1, gui.getGuiTop() + y + 1, button);
    }

    static EntityPlayerMP login(String name, BlockPos pos) {
        // The UUID comes from the name's bytes, so logging in the same name twice gives the same
        // identity.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        return Play.world.func_73046_m().func_184103_al().login(profile, Play.world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    /** The stack dropped at a spot. */
    static ItemStack dropAt(BlockPos pos) {
        for (Entity e : Play.world.field_72996_f) {
            // Takes the first item entity whose floored position is the given block; if none
            // matches, the result is an empty stack.
            if (e instanceof EntityItem && new BlockPos(e.field_70165_t, e.field_70163_u, e.field_70161_v).equals(pos)) return ((EntityItem) e).func_92059_d();
        }
        return ItemStack.field_190927_a;
    }

    /** An IC2 machine of the net on a stone block: a sink or a source of a tier. */
    static Machine machine(BlockPos pos, boolean source, double stored, int tier) {
        // The stone block goes down first, and then the tile is set at the same position.
        Play.world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        Machine machine = new Machine(source, tier);
        // Starts the machine with the given energy, within a capacity of 100,000.
        machine.energy.addEnergy(stored);
        Play.world.func_175690_a(pos, machine);
        return machine;
    }

    static class Machine extends TileEntityBlock {
        final Energy energy;

        Machine(boolean source, int tier) {
            // The same 100,000 capacity is used for both kinds; only the role and the tier differ.
            energy = addComponent(source ? Energy.asBasicSource(this, 100000, tier) : Energy.asBasicSink(this, 100000, tier));
        }
    }

    static ItemStack battery(double charge) {
        ItemStack stack = new ItemStack(BATTERY);
        // The charge is written straight into the stack's NBT under "charge" rather than through
        // the electric item manager.
        StackUtil.getOrCreateNbtData(stack).func_74780_a("charge", charge);
        return stack;
    }

    static double charge(ItemStack stack) {
        return ElectricItem.manager.getCharge(stack);
    }

    /** A tier 1 battery of 10,000 EU moving 100 EU at a time. */
    static class Battery extends Item implements IElectricItem {
        public boolean canProvideEnergy(ItemStack stack) { return true; }
        public double getMaxCharge(ItemStack stack) { return 10000; }
        public int getTier(ItemStack stack) { return 1; }
        public double getTransferLimit(ItemStack stack) { return 100; }
    }

    /** An RF item of 4,000 RF. */
    static class RfCell extends Item implements IEnergyContainerItem {
        public int receiveEnergy(ItemStack stack, int maxReceive, boolean simulate) {
            // Takes at most the room left below 4000. For example, with 3500 stored and 1000
            // offered, 500 is taken.
            int taken = Math.min(maxReceive, 4000 - getEnergyStored(stack));
            // A simulated call reports the amount but leaves the NBT unchanged.
            if (!simulate) StackUtil.getOrCreateNbtData(stack).func_74768_a("rf", getEnergyStored(stack) + taken);
            return taken;
        }
        /**
         * Extraction always gives 0, so this item only ever takes RF.
         */
        public int extractEnergy(ItemStack stack, int maxExtract, boolean simulate) { return 0; }
        /**
         * The RF count lives in the stack's NBT as "rf" and reads as 0 on a fresh stack.
         */
        public int getEnergyStored(ItemStack stack) { return StackUtil.getOrCreateNbtData(stack).func_74762_e("rf"); }
        public int getMaxEnergyStored(ItemStack stack) { return 4000; }
    }

    /** A tile of another mod holding 1,000 RF, offered as Forge Energy on every side. */
    static class FeCell extends TileEntity implements IEnergyStorage {
        /**
         * The RF held, from 0 up to the 1000 limit.
         */
        int stored;

        static FeCell at(BlockPos pos) {
            FeCell cell = new FeCell();
            Play.world.func_175690_a(pos, cell);
            return cell;
        }

        @Override
        public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return capability == CapabilityEnergy.ENERGY; }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return capability == CapabilityEnergy.ENERGY ? (T) this : null; }

        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Takes at most the room left below 1000 and stores it only when the call is not
            // simulated.
            int taken = Math.min(maxReceive, 1000 - stored);
            if (!simulate) stored += taken;
            return taken;
        }
        public int extractEnergy(int maxExtract, boolean simulate) { return 0; }
        public int getEnergyStored() { return stored; }
        public int getMaxEnergyStored() { return 1000; }
        public boolean canExtract() { return false; }
        public boolean canReceive() { return true; }
    }
}
