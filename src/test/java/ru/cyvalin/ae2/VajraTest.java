/*
 * Tests the vajra: its sneak-use enchantment modes and their EU cost, losing the mode enchantments
 * at low charge, sending mined drops into a linked network within reach, putting out its burning
 * holder, and acting as an AE2 wireless terminal. vajra charges a new stack and puts it in hand,
 * sneakUse uses it while sneaking, and mineOre places ore, breaks it with whatever is held and
 * gathers the item entities left in that block. Play.reset runs before each test, and home moves
 * the player back afterwards because several tests relocate them.
 */
package ru.cyvalin.ae2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appeng.api.AEApi;
import appeng.api.config.Settings;
import appeng.api.config.SortOrder;
import appeng.api.config.ViewItems;
import appeng.api.features.IWirelessTermHandler;
import appeng.api.util.IConfigManager;
import ic2.api.item.ElectricItem;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.ModRegistry;
import ru.cyvalin.Play;
import ru.cyvalin.enchant.EnchAutoSmelt;

class VajraTest {
    static final Item ORE = Item.func_150898_a(Blocks.field_150366_p);

    @BeforeEach
    void reset() {
        Play.reset();
    }

    @AfterEach
    void home() {
        // Tests move the player, so each test returns them to the same start point.
        Play.player.func_70107_b(0.5D, 64.0D, 0.5D);
        Play.player.func_70066_B();
    }

    static ItemStack vajra(double charge) {
        ItemStack stack = new ItemStack(MainWI.wirelessMEVajra);
        // Highest tier and no transfer limit, so the whole amount goes in with one call, for real,
        // not simulated.
        ElectricItem.manager.charge(stack, charge, Integer.MAX_VALUE, true, false);
        Play.hold(stack);
        return stack;
    }

    static EnumActionResult sneakUse() {
        Play.player.func_70095_a(true);
        EnumActionResult result = Play.use();
        Play.player.func_70095_a(false);
        return result;
    }

    /** Mines a block of iron ore there with what the player holds; gives the items dropped around it. */
    static List<ItemStack> mineOre(BlockPos pos) {
        Play.world.func_175656_a(pos, Blocks.field_150366_p.func_176223_P());
        // Breaks the block through the player's interaction manager, so the held tool's
        // enchantments and effects apply.
        Play.player.field_71134_c.func_180237_b(pos);
        List<ItemStack> drops = new ArrayList<>();
        // Only item entities inside that one block's box count; killing them keeps them out of a
        // later call at the same spot.
        for (EntityItem e : Play.world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos))) {
            drops.add(e.func_92059_d());
            e.func_70106_y();
        }
        return drops;
    }

    @Test
    void sneakUseCyclesFortuneFortuneWithAutoSmeltSilkTouchAndOff() {
        ItemStack stack = vajra(1000000);
        sneakUse();
        // First mode: fortune at level 3.
        assertEquals(3, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack));
        sneakUse();
        Map<Enchantment, Integer> modeTwo = EnchantmentHelper.func_82781_a(stack);
        // Second mode: two enchantments, one of them auto-smelt at level 1.
        assertEquals(2, modeTwo.size());
        assertEquals(1, (int) modeTwo.get(EnchAutoSmelt.smeltInstance));
        assertEquals(EnumActionResult.SUCCESS, sneakUse());
        assertEquals(1, EnchantmentHelper.func_82781_a(stack).size());
        assertEquals(1, EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack));
        sneakUse();
        assertTrue(EnchantmentHelper.func_82781_a(stack).isEmpty());
        // Four uses are made, yet the check expects 1500 EU spent, three times 500.
        assertEquals(1000000 - 3 * 500, ElectricItem.manager.getCharge(stack), 0.001);
        assertEquals("wsp.message.enchantments.off", WirelessBusTest.lastChat());
    }

    @Test
    void belowFiftyThousandEuTheModeStaysAndTheModeEnchantmentsAreTakenOff() {
        ItemStack stack = vajra(40000);
        // 40000 EU is below the 50000 threshold, so the use passes, a message is sent and nothing
        // is enchanted.
        assertEquals(EnumActionResult.PASS, sneakUse());
        assertEquals("wi.message.cannot.enchant", WirelessBusTest.lastChat());
        assertTrue(EnchantmentHelper.func_82781_a(stack).isEmpty());

        ItemStack charged = vajra(60000);
        sneakUse();
        sneakUse();
        // Trace: 60000 minus 500 for each of two uses leaves 59000, and taking 20000 leaves 39000,
        // under 50000, so after a tick the enchantments are removed while the mode number stays 2.
        ElectricItem.manager.discharge(charged, 20000, Integer.MAX_VALUE, true, false, false);
        Play.tick(1);
        assertTrue(EnchantmentHelper.func_82781_a(charged).isEmpty());
        assertEquals(2, charged.func_77978_p().func_74765_d("enchmultimode"));
    }

    @Test
    void aLinkedVajraSendsTheDropsOfMinedBlocksIntoItsNetworkWhileInReach() {
        Net net = new Net(Play.spot());
        ItemStack stack = vajra(1000000);
        // Clicking the station with the vajra in hand links it to this network.
        Play.click(net.station.func_174877_v());
        BlockPos wap = net.wap.func_174877_v();
        // The player stands 3.5 blocks from the access point along z, within its reach.
        Play.player.func_70107_b(wap.func_177958_n() + 0.5D, wap.func_177956_o() + 1.0D, wap.func_177952_p() + 3.5D);

        assertTrue(mineOre(wap.func_177982_a(0, 0, 2)).isEmpty());
        assertEquals(1, net.stored(ORE));
        // Sending the drop into the network cost 3000 EU.
        assertEquals(1000000 - 3000, ElectricItem.manager.getCharge(stack), 0.001);

        // Twenty blocks away along x the vajra is out of reach, so the drop stays in the world and
        // the network still holds 1.
        Play.player.func_70107_b(wap.func_177958_n() + 20.5D, wap.func_177956_o(), wap.func_177952_p());
        List<ItemStack> drops = mineOre(wap.func_177982_a(20, 0, 2));
        assertEquals(1, drops.size());
        assertEquals(ORE, drops.get(0).func_77973_b());
        assertEquals(1, net.stored(ORE));
    }

    @Test
    void heldWithAtLeastFourThousandEuItPutsOutItsBurningHolder() {
        // 3999 EU is just under the 4000 needed, so the player keeps burning.
        ItemStack stack = vajra(3999);
        Play.player.func_70015_d(10);
        Play.tick(4);
        assertTrue(Play.player.func_70027_ad());

        ElectricItem.manager.charge(stack, 100000, Integer.MAX_VALUE, true, false);
        Play.tick(4);
        assertFalse(Play.player.func_70027_ad());
        // Once charged, four ticks put the fire out and give the effect this check names.
        assertTrue(Play.player.func_70644_a(MobEffects.field_76426_n));
    }

    @Test
    void asAWirelessTerminalItAndTheBusItemsKeepTheTerminalsSortAndViewSettingsOnTheStack() {
        // Both the uncharged vajra and the import bus item are found as wireless terminals, and a
        // setting written through one config manager is read back through a new one, so it lives
        // on the stack.
        for (ItemStack stack : new ItemStack[] {vajra(0), new ItemStack(ModRegistry.ITEM_WIRELESS_IMPORT_BUS)}) {
            IWirelessTermHandler terminal = AEApi.instance().registries().wireless().getWirelessTerminalHandler(stack);
            IConfigManager settings = terminal.getConfigManager(stack);
            assertEquals(ViewItems.ALL, settings.getSetting(Settings.VIEW_MODE));
            settings.putSetting(Settings.SORT_BY, SortOrder.AMOUNT);
            assertEquals(SortOrder.AMOUNT, terminal.getConfigManager(stack).getSetting(Settings.SORT_BY));
        }
    }

    @Test
    void asAWirelessTerminalItPaysTwiceThePowerAe2AsksFor() {
        // Trace: 100 EU covers a request of 50, which costs 100, but not 51, which costs 102;
        // using 10 costs 20 and leaves 80, too little for 50, which would cost 100.
        ItemStack stack = vajra(100);
        assertTrue(MainWI.wirelessMEVajra.hasPower(Play.player, 50, stack));
        assertFalse(MainWI.wirelessMEVajra.hasPower(Play.player, 51, stack));
        assertTrue(MainWI.wirelessMEVajra.usePower(Play.player, 10, stack));
        assertEquals(80, ElectricItem.manager.getCharge(stack), 0.001);
        assertFalse(MainWI.wirelessMEVajra.usePower(Play.player, 50, stack));
    }
}
