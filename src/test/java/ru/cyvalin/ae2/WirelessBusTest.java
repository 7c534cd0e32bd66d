/*
 * End-to-end tests of the wireless import and export buses: each bus is linked through the
 * security station of a Net and then placed three blocks away along z. They cover the ten-tick
 * work cycle, the status the bus reports, filters and upgrade cards, the bus screen, the rules for
 * linking, security permissions, access-point reach and saving to NBT. Shelf is an inventory whose
 * real extraction can be capped, reaches polls a bus's status tick by tick, lastChat reads the
 * last chat translation key, and tooltip collects an item's tooltip lines. Every test starts from
 * Play.reset.
 */
package ru.cyvalin.ae2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import appeng.api.AEApi;
import appeng.api.config.RedstoneMode;
import appeng.api.config.SecurityPermissions;
import appeng.tile.misc.TileInterface;
import com.mojang.authlib.GameProfile;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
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
        // The bus faces south, so the chest one block further along z is its front.
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1));
        TileWirelessExportBus bus = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        // Slot 0 is a filter; 64 ingots on the cursor still set only the item to export.
        Net.clickSlots(at, 0, stack(INGOT, 64));

        // Nine ticks move nothing; the tenth runs one operation, which moves one ingot, 50 to 49.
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
        // Slot 45 is the first card slot; with a speed card one operation moves 8, so 20 becomes
        // 12.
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
        // Placed straight from a new stack, not through the station, so this bus has no link.
        TileWirelessExportBus unlinked = Play.place(new ItemStack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS), unlinkedAt);
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1));
        TileWirelessExportBus bus = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        // Linked but not yet ticked, the bus reports NO_POWER.
        assertEquals(BusStatus.NO_POWER, bus.getBusStatus());

        Play.hold(ItemStack.field_190927_a);
        Play.click(at);
        GuiWirelessBus screen = Play.screen();
        // The screen is centred, so slots are found from its 211 by 184 size; each click with a
        // 5-stack sets a filter while the cursor keeps all 5.
        int left = (screen.field_146294_l - 211) / 2;
        int top = (screen.field_146295_m - 184) / 2;
        Play.player.field_71071_by.func_70437_b(stack(INGOT, 5));
        screen.click(left + 81, top + 41, 0);
        Play.player.field_71071_by.func_70437_b(stack(ORE, 5));
        screen.click(left + 63, top + 41, 0);
        assertEquals(5, Play.player.field_71071_by.func_70445_o().func_190916_E());
        List<String> drawn = Play.draw(0, 0);
        assertTrue(drawn.contains("Wireless Export Bus"), drawn.toString());
        // The screen shows the bus name and this network's bus count against its limit of 64.
        assertTrue(drawn.contains("Buses on this network 1 / 64"), drawn.toString());
        Play.player.func_71053_j();

        Play.tick(10);
        assertEquals(BusStatus.ONLINE, bus.getBusStatus());
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
        assertEquals(BusStatus.OFFLINE, unlinked.getBusStatus());
        // With the cell's power lowered to 4 the bus reports NO_POWER, and the chest stays at 1.
        net.cell.power = 4;
        Play.tick(10);
        assertEquals(BusStatus.NO_POWER, bus.getBusStatus());
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
    }

    @Test
    void theBusScreenClosesWhenThePlayerWalksAwayOrBreaksTheBus() {
        Net net = new Net(Play.spot());
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        Play.hold(ItemStack.field_190927_a);
        // The player stands 2.5 blocks north of the bus, close enough to open its screen.
        Play.player.func_70107_b(at.func_177958_n() + 0.5D, at.func_177956_o(), at.func_177952_p() - 2.5D);
        Play.click(at);
        Play.tick(1);
        assertTrue(Play.screen() instanceof GuiWirelessBus);
        // Nine blocks away along x the screen is closed on the next tick.
        Play.player.func_70107_b(at.func_177958_n() + 9.5D, at.func_177956_o(), at.func_177952_p());
        Play.tick(1);
        assertNull(Play.screen());

        Play.player.func_70107_b(at.func_177958_n() + 0.5D, at.func_177956_o(), at.func_177952_p() - 2.5D);
        Play.click(at);
        // Breaking the bus also closes the screen; the two player container fields then point at
        // the same object again.
        Play.player.field_71134_c.func_180237_b(at);
        Play.tick(1);
        assertNull(Play.screen());
        assertSame(Play.player.field_71069_bz, Play.player.field_71070_bA);
        // Puts the player back, since this test moved them.
        Play.player.func_70107_b(0.5D, 64.0D, 0.5D);
    }

    @Test
    void theOwnerLinksBusItemsOnANetworkBlockOrAtTheSecurityStationAndTheTooltipShowsIt() {
        Net net = new Net(Play.spot());
        ItemStack linked = stack(ModRegistry.ITEM_WIRELESS_IMPORT_BUS, 2);
        Play.hold(linked);
        Play.player.func_70095_a(true);
        // A sneak click on the drive, a network block, links the whole stack of two to the
        // station's serial and owner id.
        Play.click(net.drive.func_174877_v());
        assertEquals(String.valueOf(net.station.getLocatableSerial()), linked.func_77978_p().func_74779_i("encryptionKey"));
        assertEquals(net.station.getOwner(), linked.func_77978_p().func_74762_e("ownerId"));
        assertEquals("wi.message.wirelessbus.successfully.bind", lastChat());
        // The block above the drive is still air, so the click linked and placed nothing, and the
        // count stays 2.
        assertTrue(Play.world.func_175623_d(net.drive.func_174877_v().func_177984_a()));
        assertEquals(2, linked.func_190916_E());

        ItemStack atStation = stack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, 1);
        Play.player.func_70095_a(false);
        Play.hold(atStation);
        // A plain click on the station links too.
        Play.click(net.station.func_174877_v());
        assertEquals(String.valueOf(net.station.getLocatableSerial()), atStation.func_77978_p().func_74779_i("encryptionKey"));

        // Tooltip lines carry their formatting codes.
        assertTrue(tooltip(linked).contains("§bLinked to an ME network"));
        assertTrue(tooltip(stack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, 1)).contains("§eNot linked"));
    }

    static appeng.core.Api.Materials cards() {
        return AEApi.instance().definitions().materials();
    }

    @Test
    void exportCardsSetHowManyItemsWhichFiltersInTurnAndHowLooselyTheyMatch() {
        Net net = new Net(Play.spot());
        net.store(stack(INGOT, 50));
        net.store(stack(ORE, 50));
        Item tool = new Item().func_77656_e(100);
        net.store(new ItemStack(tool, 1, 50));
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1));
        TileWirelessExportBus bus = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        // Capacity and speed cards go into slots 45 and 46; the three filters take slots 0 to 2.
        Net.clickSlots(at, 45, Net.card(cards().cardCapacity()), Net.card(cards().cardSpeed()));
        Net.clickSlots(at, 0, stack(INGOT, 1), stack(ORE, 1), new ItemStack(tool));

        Play.tick(20);
        // Two operations in 20 ticks send 8 ingots to slot 0 and 8 ore to slot 1, as the filters
        // take turns.
        assertEquals(8, chest.getStackInSlot(0).func_190916_E());
        assertEquals(8, chest.getStackInSlot(1).func_190916_E());
        Play.tick(10);
        // The stored tool has damage 50 and the filter is undamaged, so without the fuzzy card it
        // does not match and stays.
        assertEquals(1, net.stored(tool));
        Net.clickSlots(at, 47, Net.card(cards().cardFuzzy()));
        Play.tick(30);
        // With the fuzzy card in slot 47 the damaged tool matches and leaves the network with its
        // damage of 50, and one more turn brings the ingots to 16.
        assertEquals(0, net.stored(tool));
        assertEquals(50, chest.getStackInSlot(2).func_77952_i());
        assertEquals(16, chest.getStackInSlot(0).func_190916_E());
    }

    /** A one-slot inventory whose real extraction hands out at most yield; each change runs onChange. */
    static class Shelf extends TileEntity {
        int yield = 64;
        Runnable onChange = () -> { };
        final ItemStackHandler items = new ItemStackHandler(1) {
            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // Simulation reports the full amount, but real extraction gives at most yield, so
                // a bus trusting the simulation would count items it never got.
                return super.extractItem(slot, simulate ? amount : Math.min(amount, yield), simulate);
            }

            @Override
            protected void onContentsChanged(int slot) { onChange.run(); }
        };

        @Override
        public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
            return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
        }

        @Override
        public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
            // Returns the handler whatever capability is asked for, matching hasCapability above.
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(items);
        }
    }

    static Shelf shelf(BlockPos at) {
        Shelf shelf = new Shelf();
        // Sets the tile at that position directly, with no block placed.
        Play.world.func_175690_a(at, shelf);
        return shelf;
    }

    @Test
    void theBusesMoveOnlyWhatTheGridOrTheInventoryReallyGave() {
        Net net = new Net(Play.spot());
        net.store(stack(INGOT, 1));
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        Shelf target = shelf(at.func_177982_a(0, 0, 1));
        // An array, so the lambda below can add to it.
        long[] takenElsewhere = {0};
        // another machine takes the network's ingots as soon as the target changes
        target.onChange = () -> net.drive.items.forEach(s -> { takenElsewhere[0] += s.getStackSize(); s.setStackSize(0); });
        net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        Net.clickSlots(at, 0, stack(INGOT, 1));
        Play.tick(10);
        // One ingot existed, so its count in the target, taken elsewhere and left in the network
        // must still add up to exactly 1.
        assertEquals(1, target.items.getStackInSlot(0).func_190916_E() + takenElsewhere[0] + net.stored(INGOT));

        Net other = new Net(Play.spot());
        BlockPos importAt = other.pos.func_177982_a(0, 0, 3);
        Shelf source = shelf(importAt.func_177982_a(0, 0, 1));
        source.items.setStackInSlot(0, stack(INGOT, 20));
        // Real extraction now yields nothing, so the network must store nothing and the source
        // keeps all 20.
        source.yield = 0;
        other.bus(ModRegistry.ITEM_WIRELESS_IMPORT_BUS, importAt);
        Play.tick(10);
        assertEquals(0, other.stored(INGOT));
        assertEquals(20, source.items.getStackInSlot(0).func_190916_E());
    }

    @Test
    void withTheCraftingCardTheExportBusHasTheNetworkCraftWhatItCannotSend() {
        Net net = new Net(Play.spot());
        net.store(stack(ORE, 5));
        // One ingot is made from one ore.
        net.iface.patterns.add(new TileInterface.Pattern(stack(INGOT, 1), stack(ORE, 1)));
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1));
        net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        Net.clickSlots(at, 0, stack(INGOT, 1));
        Play.tick(10);
        // Without the crafting card nothing reaches the chest.
        assertEquals(0, chest.getStackInSlot(0).func_190916_E());
        Net.clickSlots(at, 45, Net.card(cards().cardCrafting()));
        Play.tick(10);
        // With the card the network uses one ore, 5 to 4, and the ingot reaches the chest one tick
        // later.
        assertEquals(4, net.stored(ORE));
        Play.tick(1);
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
    }

    @Test
    void inPulseModeTheExportBusWorksOncePerRedstonePulse() {
        Net net = new Net(Play.spot());
        net.store(stack(INGOT, 50));
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1));
        TileWirelessExportBus bus = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        Net.clickSlots(at, 0, stack(INGOT, 1));
        Net.clickSlots(at, 45, Net.card(cards().cardRedstone()));
        bus.setRsMode(RedstoneMode.SIGNAL_PULSE);
        // In pulse mode 30 ticks without a signal move nothing.
        Play.tick(30);
        assertEquals(0, chest.getStackInSlot(0).func_190916_E());
        // Placing this block above the bus gives the pulse, and one ingot moves on the next tick;
        // with the signal held no more follows.
        Play.world.func_175656_a(at.func_177984_a(), Blocks.field_150451_bX.func_176223_P());
        Play.tick(1);
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
        Play.tick(30);
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
    }

    @Test
    void importFiltersAreAWhitelistOrWithTheInverterABlacklistAndTheNetworkTakesOnlyWhatFits() {
        Net net = new Net(Play.spot());
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        // Ingots fill chest slot 0 and ore slot 1, ten each.
        IItemHandler chest = Net.chest(at.func_177982_a(0, 0, 1), stack(INGOT, 10), stack(ORE, 10));
        net.bus(ModRegistry.ITEM_WIRELESS_IMPORT_BUS, at);
        Net.clickSlots(at, 45, Net.card(cards().cardSpeed()));
        Net.clickSlots(at, 0, stack(ORE, 1));
        Play.tick(10);
        // The ore filter acts as a whitelist: 8 ore come in and no ingots.
        assertEquals(8, net.stored(ORE));
        assertEquals(0, net.stored(INGOT));
        Net.clickSlots(at, 46, Net.card(cards().cardInverter()));
        Play.tick(10);
        // With the inverter in slot 46 the filter blocks ore instead, so 8 ingots come in and ore
        // stays at 8.
        assertEquals(8, net.stored(INGOT));
        assertEquals(8, net.stored(ORE));
        // Trace: 16 items are stored, so capacity 17 leaves room for one, making ingots 9 and
        // leaving 1 in the chest.
        net.drive.capacity = 17;
        Play.tick(10);
        assertEquals(9, net.stored(INGOT));
        assertEquals(1, chest.getStackInSlot(0).func_190916_E());
    }

    @Test
    void aBusGoesOfflineOutOfReachOfTheAccessPointOrWithoutTheOwnersPermissionAndComesBack() {
        Net net = new Net(Play.spot());
        TileWirelessExportBus export = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, net.pos.func_177982_a(0, 0, 3));
        TileWirelessImportBus imports = net.bus(ModRegistry.ITEM_WIRELESS_IMPORT_BUS, net.pos.func_177982_a(2, 0, 3));
        Play.tick(10);
        assertEquals(BusStatus.ONLINE, export.getBusStatus());
        // With only inject rights the export bus goes offline, while the import bus stays online.
        net.station.setPermissions(net.station.getOwner(), EnumSet.of(SecurityPermissions.INJECT));
        assertTrue(goesOffline(export));
        assertEquals(BusStatus.ONLINE, imports.getBusStatus());

        net.station.setPermissions(net.station.getOwner(), EnumSet.allOf(SecurityPermissions.class));
        // A range of 2 puts the import bus out of reach, and it stays offline for another 41
        // ticks.
        net.wap.range = 2;
        assertTrue(goesOffline(imports));
        Play.tick(41);
        assertEquals(BusStatus.OFFLINE, imports.getBusStatus());
        net.wap.range = 16;
        // reconnecting and the next paid operation follow the world's clock
        assertTrue(reaches(imports, BusStatus.ONLINE, 60));
        assertEquals(BusStatus.ONLINE, export.getBusStatus());
    }

    @Test
    void aBusLinkedAtTheStationActsWithThePlacersRightsNotTheNetworkOwners() {
        Net net = new Net(Play.spot());
        // The station's first owner becomes the placer; a new owner is then set, and the placer
        // loses every right.
        int placer = net.station.getOwner();
        net.station.setOwner(new EntityPlayerMP(Play.world, new GameProfile(UUID.randomUUID(), "Owner")));
        net.station.setPermissions(placer, EnumSet.noneOf(SecurityPermissions.class));
        Play.hold(stack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, 2));
        Play.click(net.station.func_174877_v());
        // Splits one linked item off before placing the other, so the same link can be tried again
        // after the rights change.
        ItemStack keyOnly = Play.held().func_77979_a(1);
        TileWirelessExportBus bus = Play.place(Play.held(), net.pos.func_177982_a(0, 0, 3));
        assertTrue(goesOffline(bus));

        net.station.setPermissions(placer, EnumSet.allOf(SecurityPermissions.class));
        TileWirelessExportBus allowed = Play.place(keyOnly, net.pos.func_177982_a(2, 0, 3));
        // With the placer's rights back, a bus from the same link comes online, so the placer's
        // rights decide.
        assertTrue(reaches(allowed, BusStatus.ONLINE, 16));
    }

    static boolean goesOffline(TileWirelessBusBase bus) {
        return reaches(bus, BusStatus.OFFLINE, 16);
    }

    /**
     * Steps one tick at a time and returns as soon as the status matches, so it may use fewer
     * ticks than given; false if it never matches.
     */
    static boolean reaches(TileWirelessBusBase bus, BusStatus status, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Play.tick(1);
            if (bus.getBusStatus() == status) return true;
        }
        return false;
    }

    @Test
    void linkingNeedsAPoweredNetworkWithASecurityStationOwnedByThePlayer() {
        BlockPos noStation = Play.spot();
        Net.place(AEApi.instance().definitions().blocks().energyCell(), noStation);
        Net.place(AEApi.instance().definitions().blocks().wirelessAccessPoint(), noStation.func_177982_a(1, 0, 0));
        // A cell and an access point without a station cannot link.
        assertEquals("wi.message.wirelessbus.no.security.terminal", sneakClick(noStation.func_177982_a(1, 0, 0)));

        BlockPos foreign = Play.spot();
        Net.place(AEApi.instance().definitions().blocks().energyCell(), foreign);
        // The station block is set straight into the world rather than placed by the player, so
        // the player is not its owner.
        Play.world.func_175656_a(foreign.func_177982_a(1, 0, 0), AEApi.instance().definitions().blocks().securityStation().maybeBlock().get().func_176223_P());
        assertEquals("wi.message.wirelessbus.not.the.owner", sneakClick(foreign));

        BlockPos unpowered = Play.spot();
        Net.place(AEApi.instance().definitions().blocks().securityStation(), unpowered);
        Play.player.chat.clear();
        // A lone unpowered station sends no message, and the click places the bus on top of it
        // instead.
        assertNull(sneakClick(unpowered));
        assertFalse(Play.world.func_175623_d(unpowered.func_177984_a()));
    }

    /** Sneak-right-clicks with a bus item; the item must stay unlinked. Gives the chat message. */
    static String sneakClick(BlockPos pos) {
        ItemStack item = stack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, 2);
        Play.hold(item);
        Play.player.func_70095_a(true);
        Play.click(pos);
        Play.player.func_70095_a(false);
        // The clicked item must have no tag, so it was not linked.
        assertFalse(item.func_77942_o());
        return lastChat();
    }

    @Test
    void filterSlotsHoldOneItemCopiesAndUpgradeSlotsTakeOnlyAsManyCardsOfAKindAsTheBusAllows() {
        Net net = new Net(Play.spot());
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        TileWirelessExportBus bus = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        // Puts a speed card in inventory slot 1 for the shift-click below.
        Play.player.field_71071_by.field_70462_a.set(1, Net.card(cards().cardSpeed()));
        Play.hold(ItemStack.field_190927_a);
        Play.click(at);
        net.minecraft.inventory.Container c = Play.player.field_71070_bA;
        Play.player.field_71071_by.func_70437_b(stack(INGOT, 5));
        c.func_184996_a(0, 0, ClickType.PICKUP, Play.player);
        // The filter slot keeps a one-item copy while the cursor keeps all 5; clicking with an
        // empty cursor clears the slot.
        assertEquals(1, c.func_75139_a(0).func_75211_c().func_190916_E());
        assertEquals(5, Play.player.field_71071_by.func_70445_o().func_190916_E());
        Play.player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        c.func_184996_a(0, 0, ClickType.PICKUP, Play.player);
        assertTrue(c.func_75139_a(0).func_75211_c().func_190926_b());

        ItemStack fuzzy = Net.card(cards().cardFuzzy());
        fuzzy.func_190920_e(2);
        Play.player.field_71071_by.func_70437_b(fuzzy);
        c.func_184996_a(45, 0, ClickType.PICKUP, Play.player);
        c.func_184996_a(46, 0, ClickType.PICKUP, Play.player);
        // Slot 45 takes one fuzzy card and slot 46 refuses a second, so one card stays on the
        // cursor.
        assertEquals(1, fuzzy.func_190916_E());
        assertTrue(c.func_75139_a(46).func_75211_c().func_190926_b());
        // Shift-clicking container slot 37 sends the speed card into the free card slot 46.
        c.func_184996_a(37, 0, ClickType.QUICK_MOVE, Play.player);
        assertTrue(cards().cardSpeed().isSameAs(c.func_75139_a(46).func_75211_c()));
        assertEquals(1, bus.getInstalledUpgrades(appeng.api.config.Upgrades.SPEED));
    }

    @Test
    void aSavedBusKeepsItsLinkFiltersCardsAndModes() {
        Net net = new Net(Play.spot());
        BlockPos at = net.pos.func_177982_a(0, 0, 3);
        TileWirelessExportBus bus = net.bus(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, at);
        Net.clickSlots(at, 45, Net.card(cards().cardCapacity()));
        Net.clickSlots(at, 0, stack(INGOT, 1), stack(ORE, 1));
        bus.setRsMode(RedstoneMode.HIGH_SIGNAL);
        // Saving, loading into a new tile and saving again must give an identical tag.
        NBTTagCompound saved = bus.func_189515_b(new NBTTagCompound());
        TileWirelessExportBus loaded = new TileWirelessExportBus();
        loaded.func_145839_a(saved);
        assertEquals(saved, loaded.func_189515_b(new NBTTagCompound()));
        // With the capacity card, 5 filter slots are available.
        assertEquals(5, loaded.availableSlots());
        assertEquals(RedstoneMode.HIGH_SIGNAL, loaded.getRsMode());
        assertEquals(String.valueOf(net.station.getLocatableSerial()), saved.func_74779_i("encryptionKey"));
    }

    static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        // Passes a null tooltip flag.
        stack.func_77973_b().func_77624_a(stack, Play.world, lines, null);
        return lines;
    }

    static String lastChat() {
        List<?> chat = Play.player.chat;
        // Gives the translation key of the newest chat message, or null when the chat is empty;
        // every message is cast to a translation component.
        return chat.isEmpty() ? null : ((TextComponentTranslation) chat.get(chat.size() - 1)).func_150268_i();
    }
}
