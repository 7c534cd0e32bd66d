/*
 * Builds a small ME network for the tests: energy cell, security station, wireless access point,
 * drive and interface placed along x from one position through Play.place. The fields expose each
 * tile, so tests can change power, range, capacity, permissions or patterns directly. Helpers add
 * and count stored items, link and place a bus, fill a chest and click a bus screen's slots.
 */
package ru.cyvalin.ae2;

import appeng.api.AEApi;
import appeng.api.definitions.IBlockDefinition;
import appeng.api.definitions.IItemDefinition;
import appeng.api.storage.data.IAEItemStack;
import appeng.tile.misc.TileInterface;
import appeng.tile.misc.TileSecurityStation;
import appeng.tile.networking.TileEnergyCell;
import appeng.tile.networking.TileWireless;
import appeng.tile.storage.TileDrive;
import appeng.util.item.AEItemStack;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import ru.cyvalin.Play;

/** An ME network the player builds in the tests: energy cell, security station, access point, drive and interface in a row. */
final class Net {
    final BlockPos pos;
    final TileEnergyCell cell;
    final TileSecurityStation station;
    final TileWireless wap;
    final TileDrive drive;
    final TileInterface iface;

    Net(BlockPos at) {
        pos = at;
        // Blocks sit at x offsets 0 to 4, so the tests' buses at z + 3 stand apart from the row.
        cell = place(AEApi.instance().definitions().blocks().energyCell(), at);
        station = place(AEApi.instance().definitions().blocks().securityStation(), at.func_177982_a(1, 0, 0));
        wap = place(AEApi.instance().definitions().blocks().wirelessAccessPoint(), at.func_177982_a(2, 0, 0));
        drive = place(AEApi.instance().definitions().blocks().drive(), at.func_177982_a(3, 0, 0));
        iface = place(AEApi.instance().definitions().blocks().iface(), at.func_177982_a(4, 0, 0));
    }

    static <T extends TileEntity> T place(IBlockDefinition block, BlockPos pos) {
        // get fails if the definition yields no stack.
        return Play.place(block.maybeStack(1).get(), pos);
    }

    static ItemStack card(IItemDefinition card) {
        return card.maybeStack(1).get();
    }

    void store(ItemStack stack) {
        // The stack goes straight into the drive's item list, without passing through the grid.
        drive.items.add(AEItemStack.fromItemStack(stack));
    }

    long stored(Item item) {
        long n = 0;
        // Sums every entry of that item regardless of its damage or tags, and gives 0 when none
        // match.
        for (IAEItemStack s : drive.items) if (s.createItemStack().func_77973_b() == item) n += s.getStackSize();
        return n;
    }

    /** Sneak-right-clicks the security station with the bus item, then places the bus; it faces south. */
    <T extends TileEntity> T bus(Item busItem, BlockPos at) {
        // The bus item is held while sneaking, so the click at the station links it.
        Play.hold(new ItemStack(busItem));
        Play.player.func_70095_a(true);
        Play.click(station.func_174877_v());
        // Sneaking is switched off before placing, so later clicks in the test are plain clicks.
        Play.player.func_70095_a(false);
        // Places the stack the player now holds, which carries the link the click wrote.
        return Play.place(Play.held(), at);
    }

    static IItemHandler chest(BlockPos at, ItemStack... contents) {
        Play.world.func_175656_a(at, Blocks.field_150486_ae.func_176223_P());
        IItemHandler chest = Play.world.func_175625_s(at).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // Contents fill slots 0, 1, 2 in order, for real, not simulated.
        for (int i = 0; i < contents.length; i++) chest.insertItem(i, contents[i], false);
        return chest;
    }

    /** Opens the bus screen and clicks its slots with these stacks on the cursor (filters 0 to 8, cards 45 to 48). */
    static void clickSlots(BlockPos bus, int firstSlot, ItemStack... onCursor) {
        // An empty hand makes the click open the bus screen.
        Play.hold(ItemStack.field_190927_a);
        Play.click(bus);
        for (int i = 0; i < onCursor.length; i++) {
            Play.player.field_71071_by.func_70437_b(onCursor[i]);
            // Slot index is firstSlot + i, so consecutive stacks land in consecutive slots, e.g.
            // firstSlot 45 with two cards fills 45 and 46.
            Play.player.field_71070_bA.func_184996_a(firstSlot + i, 0, ClickType.PICKUP, Play.player);
        }
        // Clears the cursor and closes the screen, so the test goes on with no open container.
        Play.player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        Play.player.func_71053_j();
    }
}
