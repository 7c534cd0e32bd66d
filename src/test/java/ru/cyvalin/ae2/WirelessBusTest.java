package ru.cyvalin.ae2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import appeng.api.AEApi;
import appeng.api.config.RedstoneMode;
import appeng.api.config.SecurityPermissions;
import appeng.tile.misc.TileInterface;
import java.util.EnumSet;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.ModRegistry;
import ru.cyvalin.Play;
import ru.cyvalin.blocks.ae2.BusStatus;
import ru.cyvalin.gui.ae2.GuiWirelessBus;
import ru.cyvalin.tileentities.ae2.TileWirelessBusBase;
import ru.cyvalin.tileentities.ae2.TileWirelessExportBus;
import ru.cyvalin.tileentities.ae2.TileWirelessImportBus;

class WirelessBusTest {
    static final Item INGOT = Items.field_151042_j;
    static final Item ORE = Item.func_150898_a(Blocks.field_150366_p);

    @BeforeEach
    void reset() {
        Play.reset();
    }

    static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    @Test
    void theExportBusSendsTheFilteredItemFromItsNetworkToTheChestInFrontEveryTenTicks() {
        Net net = new Net(Play.spot());
        net.store(stack(INGOT, 50));
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1));
        TileWirelessExportBus bus = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        Net.clickSlots(at, 0, stack(INGOT, 64));

        Play.tick(9);
        assertEquals(0, chest.getStackInSlot(0).func_190916_E());
        Play.tick(1);
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
        assertEquals(49, net.stored(INGOT));
        assertEquals(BusStatus.ONLINE, bus.getBusStatus());
    }

    @Test
    void theImportBusPullsItemsFromTheChestInFrontIntoItsNetwork() {
        Net net = new Net(Play.spot());
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1), stack(INGOT, 20));
        net.bus(ModRegistry.ITEM_WIRELESS_IMPORT_BUS, at);
        Net.clickSlots(at, 45, Net.card(AEApi.instance().definitions().materials().cardSpeed()));

        Play.tick(10);
        assertEquals(8, net.stored(INGOT));
        assertEquals(12, chest.getStackInSlot(0).func_190916_E());
    }

    @Test
    void theBusShowsOfflineNoPowerAndOnlineAndItsScreenSetsFilters() {
        Net net = new Net(Play.spot());
        net.store(stack(INGOT, 10));
        BlockPos unlinkedAt = net.pos.func_177982_a(2, 0, 3);
        TileWirelessExportBus unlinked = Play.place(new ItemStack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS), unlinkedAt);
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1));
        TileWirelessExportBus bus = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        assertEquals(BusStatus.NO_POWER, bus.getBusStatus());

        Play.hold(ItemStack.field_190927_a);
        Play.click(at);
        GuiWirelessBus screen = Play.screen();
        int left = (screen.field_146294_l - 211) / 2;
        int top = (screen.field_146295_m - 184) / 2;
        Play.player.field_71071_by.func_70437_b(stack(INGOT, 5));
        screen.click(left + 81, top + 41, 0);
        Play.player.field_71071_by.func_70437_b(stack(ORE, 5));
        screen.click(left + 63, top + 41, 0);
        assertEquals(5, Play.player.field_71071_by.func_70445_o().func_190916_E());
        List<String> drawn = Play.draw(0, 0);
        assertTrue(drawn.contains("Wireless Export Bus"), drawn.toString());
        assertTrue(drawn.contains("Buses on this network 1 / 64"), drawn.toString());
        Play.player.func_71053_j();

        Play.tick(10);
        assertEquals(BusStatus.ONLINE, bus.getBusStatus());
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
        assertEquals(BusStatus.OFFLINE, unlinked.getBusStatus());
        net.cell.power = 4;
        Play.tick(10);
        assertEquals(BusStatus.NO_POWER, bus.getBusStatus());
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
    }

    @Test
    void theOwnerLinksBusItemsOnANetworkBlockOrAtTheSecurityStationAndTheTooltipShowsIt() {
        Net net = new Net(Play.spot());
        ItemStack linked = stack(ModRegistry.ITEM_WIRELESS_IMPORT_BUS, 2);
        Play.hold(linked);
        Play.player.func_70095_a(true);
        Play.click(net.drive.func_174877_v());
        assertEquals(String.valueOf(net.station.getLocatableSerial()), linked.func_77978_p().func_74779_i("encryptionKey"));
        assertEquals(net.station.getOwner(), linked.func_77978_p().func_74762_e("ownerId"));
        assertEquals("wi.message.wirelessbus.successfully.bind", lastChat());
        assertTrue(Play.world.func_175623_d(net.drive.func_174877_v().func_177984_a()));
        assertEquals(2, linked.func_190916_E());

        ItemStack atStation = stack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, 1);
        Play.player.func_70095_a(false);
        Play.hold(atStation);
        Play.click(net.station.func_174877_v());
        assertEquals(String.valueOf(net.station.getLocatableSerial()), atStation.func_77978_p().func_74779_i("encryptionKey"));

        assertTrue(tooltip(linked).contains("§bLinked to an ME network"));
        assertTrue(tooltip(stack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, 1)).contains("§eNot linked"));
    }

    static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        stack.func_77973_b().func_77624_a(stack, Play.world, lines, null);
        return lines;
    }

    static String lastChat() {
        List<?> chat = Play.player.chat;
        return chat.isEmpty() ? null : ((TextComponentTranslation) chat.get(chat.size() - 1)).func_150268_i();
    }
}
