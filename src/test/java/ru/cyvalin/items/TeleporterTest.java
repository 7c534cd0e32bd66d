/*
 * Tests the teleporter item and the teleportation pedestal. A teleporter right-clicked on a
 * pedestal saves it as a target, and the mode key opens a screen that selects or deletes targets.
 * A sneaking use in the air then moves the player to the selected target, paid from the
 * teleporter's charge. The helpers act on a given player and world directly through the player's
 * interaction manager, so a second logged-in player or the nether can be used too. After each test
 * the player is sent back to dimension 0 and the origin.
 */
package ru.cyvalin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import ic2.core.util.Keyboard.Key;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.gui.items.GuiTeleporter;
import ru.cyvalin.items.tools.ItemTeleporter;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileTeleportationPedestal;
import ru.cyvalin.utils.SafeTeleporterWI;
import ru.cyvalin.utils.TeleportTarget;
import standin.Launcher;

class TeleporterTest {
    @BeforeEach
    void reset() {
        Kit.reset();
    }

    @AfterEach
    void home() {
        // A test may leave the player in the nether, so the player is moved back to dimension 0
        // before being placed at the origin.
        if (Play.player.field_71093_bK != 0) Play.player.changeDimension(0, new SafeTeleporterWI(new BlockPos(0, 63, 0)));
        Play.player.func_70634_a(0.5D, 64.0D, 0.5D);
    }

    static TileTeleportationPedestal pedestal(EntityPlayerMP who, World world, BlockPos at) {
        ItemStack item = Play.tile(EnumWITEs.teleportation_pedestal);
        // A pedestal is placed by right-clicking the block at that position with the pedestal's
        // item.
        rightClick(who, world, item, at);
        // The tile is read back from the same position, and the cast assumes the placement put a
        // pedestal there.
        return (TileTeleportationPedestal) world.func_175625_s(at);
    }

    static void rightClick(EntityPlayerMP who, World world, ItemStack stack, BlockPos at) {
        who.func_184611_a(EnumHand.MAIN_HAND, stack);
        // Right-clicks the top face of the block at the given position, hitting the point (0.5,
        // 1.0, 0.5) of that block.
        who.field_71134_c.func_187251_a(who, world, stack, EnumHand.MAIN_HAND, at, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
    }

    /** Sneak-right-click in the air from a block's centre. */
    static void teleportFrom(EntityPlayerMP who, ItemStack stack, BlockPos from) {
        // The player stands on the block's centre in x and z and at the block's own y.
        who.func_70634_a(from.func_177958_n() + 0.5D, from.func_177956_o(), from.func_177952_p() + 0.5D);
        who.func_70095_a(true);
        who.func_184611_a(EnumHand.MAIN_HAND, stack);
        // Uses the item in the air while sneaking, and stops sneaking afterwards so later clicks
        // are not made as a sneak.
        who.field_71134_c.func_187250_a(who, who.field_70170_p, stack, EnumHand.MAIN_HAND);
        who.func_70095_a(false);
    }

    @Test
    void savedPedestalsAreListedOnTheModeKeyScreenSelectedThereAndReachedForTenThousandEUABlockWithSound() {
        BlockPos home = Play.spot(), far = home.func_177982_a(0, 0, 10), near = home.func_177982_a(0, 0, 3);
        pedestal(Play.player, Play.world, far);
        pedestal(Play.player, Play.world, near);
        ItemStack tp = Kit.charged(MainWI.teleporter, 1_000_000);
        Play.hold(tp);
        Play.click(far);
        Play.click(near);
        // The message is compared without its first two characters.
        assertEquals("Added target: (X: " + near.func_177958_n() + ", Y: 64, Z: 3)", Kit.lastChat().substring(2));

        Kit.key(Key.modeSwitch, true);
        // One tick is needed for the held mode key to open the teleporter screen.
        Play.tick(1);
        Kit.key(Key.modeSwitch, false);
        assertTrue(Play.screen() instanceof GuiTeleporter);
        List<String> text = Kit.draw(0, 0);
        // The first target saved, the far pedestal, starts out selected.
        assertTrue(text.contains("§a[✓] §f§fTarget §8[Local] §7(" + far.func_177958_n() + ", 64, 10)"), text.toString());
        assertTrue(text.contains("§7§fTarget §8[Local] §7(" + near.func_177958_n() + ", 64, 3)"), text.toString());
        // Rows start at y 27 and are 11 pixels tall, so y 43 falls in the second row, the near
        // pedestal.
        Kit.press(20, 27 + 11 + 5, 0); // the second row
        Kit.press(10, 16, 0); // sound on
        Play.tick(1);
        assertTrue(Kit.draw(0, 0).contains("§a[✓] §f§fTarget §8[Local] §7(" + near.func_177958_n() + ", 64, 3)"));
        Play.player.func_71053_j();

        teleportFrom(Play.player, tp, home);
        // The near pedestal is 3 blocks from home at 10,000 EU a block, so the jump costs 30,000.
        assertEquals(1_000_000 - 30_000, Kit.charge(tp));
        assertEquals(near.func_177958_n() + 0.5D, Play.player.field_70165_t);
        assertEquals(65.1D, Play.player.field_70163_u, 1e-9);
        assertSame(SoundEvents.field_187544_ad, Play.world.lastSound);
    }

    @Test
    void thePedestalShowsItsOwnerAndTrustsThePlayersOnItsModulesWhoMayThenTeleportThere() {
        BlockPos at = Play.spot();
        TileTeleportationPedestal pedestal = pedestal(Play.player, Play.world, at);
        // A second player is logged into the same world, and the finally block always logs them
        // out again.
        EntityPlayerMP other = Launcher.server.func_184103_al().login(new GameProfile(UUID.randomUUID(), "Other"), Play.world, 0, 64, 0);
        try {
            ItemStack theirs = Kit.charged(MainWI.teleporter, 1_000_000);
            rightClick(other, Play.world, theirs, at);
            teleportFrom(other, theirs, at.func_177982_a(2, 0, 0));
            // Because the owner has not trusted this player, the teleport is refused and no EU is
            // taken.
            assertEquals("The owner of that pedestal has not trusted you", other.chat.get(other.chat.size() - 1).func_150260_c());
            assertEquals(1_000_000, Kit.charge(theirs));

            ItemStack module = new ItemStack(MainWI.playerModule);
            other.func_184611_a(EnumHand.MAIN_HAND, module);
            // The other player uses the player module in the air before handing it to the owner,
            // who puts it in a pedestal frame.
            other.field_71134_c.func_187250_a(other, Play.world, module, EnumHand.MAIN_HAND);
            Play.hold(ItemStack.field_190927_a);
            Play.click(at);
            assertTrue(Kit.draw(0, 0).contains("Owner: Player"));
            Play.player.field_71071_by.func_70437_b(module);
            // Frames start at x 27 and are 18 pixels apart, so 27 + 6 × 18 is the seventh, at
            // index 6.
            Kit.press(27 + 6 * 18, 77, 0); // the seventh frame
            assertSame(MainWI.playerModule, pedestal.modulePlayerSlot.get(6).func_77973_b());
            Play.player.func_71053_j();

            teleportFrom(other, theirs, at.func_177982_a(2, 0, 0));
            // With the module in place the teleport works, and 2 blocks at 10,000 EU a block cost
            // 20,000.
            assertEquals(1_000_000 - 20_000, Kit.charge(theirs));
            assertEquals(at.func_177958_n() + 0.5D, other.field_70165_t);
        } finally {
            Launcher.server.func_184103_al().logout(other);
        }
    }

    @Test
    void withoutTargetEnergyOrPedestalNothingMovesAndAGonePedestalLeavesTheList() {
        BlockPos at = Play.spot(), from = at.func_177982_a(5, 0, 0);
        ItemStack tp = Kit.charged(MainWI.teleporter, 49_999);
        teleportFrom(Play.player, tp, from);
        assertEquals("No target selected", Kit.lastChat());

        pedestal(Play.player, Play.world, at);
        rightClick(Play.player, Play.world, tp, at);
        rightClick(Play.player, Play.world, tp, at);
        // Clicking the same pedestal twice saves it only once.
        assertEquals("Coords already saved!", Kit.lastChat().substring(2));
        assertEquals(1, ItemTeleporter.getTargets(tp).size());
        teleportFrom(Play.player, tp, from); // 5 blocks cost 50,000 EU, as its tooltip shows
        // Five blocks cost 50,000 EU, one more than the 49,999 held, so the player and the charge
        // both stay where they were.
        assertEquals("Not enough energy", Kit.lastChat());
        List<String> tooltip = new ArrayList<>();
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(tp, Play.player, tooltip, null));
        // With shift down, the tooltip gives the distance, the shortfall and the cost.
        assertEquals(Arrays.asList("§aDistance: 5 blocks", "§cNot enough energy", "§cTeleportation cost: 50000 EU"), tooltip);
        assertEquals(49_999, Kit.charge(tp));
        assertEquals(from.func_177958_n() + 0.5D, Play.player.field_70165_t);

        // The player's interaction manager breaks the pedestal's block.
        Play.player.field_71134_c.func_180237_b(at);
        teleportFrom(Play.player, tp, from);
        // A teleport to a pedestal that is gone removes that target, empties the list here, and
        // leaves no selection (-1).
        assertEquals("The teleportation pedestal is gone; the target was removed", Kit.lastChat());
        assertTrue(ItemTeleporter.getTargets(tp).isEmpty());
        assertEquals(-1, ItemTeleporter.getSelectedIndex(tp));
    }

    @Test
    void anotherDimensionIsReachedForAMillionEUThroughItsLoadedWorld() {
        WorldServer nether = Launcher.server.func_71218_a(-1);
        BlockPos there = Play.spot();
        pedestal(Play.player, nether, there);
        ItemStack tp = Kit.charged(MainWI.teleporter, 1_500_000);
        rightClick(Play.player, nether, tp, there);
        assertEquals(-1, ItemTeleporter.getTargets(tp).get(0).getDimension());

        teleportFrom(Play.player, tp, Play.spot());
        // 1,500,000 minus the million the test name gives for another dimension leaves 500,000.
        assertEquals(500_000, Kit.charge(tp));
        assertSame(nether, Play.player.field_70170_p);
        assertEquals(-1, Play.player.field_71093_bK);
        assertEquals(there.func_177958_n() + 0.5D, Play.player.field_70165_t);
    }

    @Test
    void theScreenDeletesTargetsKeepingTheSelectionOnItsEntryAndItsListScrollsByTheThumbItDraws() {
        ItemStack tp = Kit.charged(MainWI.teleporter, 1);
        List<TeleportTarget> targets = new ArrayList<>();
        for (int i = 0; i < 25; i++) targets.add(new TeleportTarget(new BlockPos(i, 64, 0), "Target", 0));
        ItemTeleporter.saveTargets(tp, targets);
        // 25 targets at x 0 to 24 are saved, and the one at index 2 is selected.
        ItemTeleporter.setSelectedIndex(tp, 2);
        Play.hold(tp);
        Kit.key(Key.modeSwitch, true);
        Play.tick(1);
        Kit.key(Key.modeSwitch, false);

        Kit.draw(152, 30); // over the first row's delete button
        assertEquals(0xFFFF0000, Kit.color("X"));
        // Deleting index 0 moves the selected entry (x 2) to index 1, and the selection follows
        // it.
        Kit.press(152, 30, 0); // deletes target 0: the selection moves down with its entry
        assertEquals(24, ItemTeleporter.getTargets(tp).size());
        assertEquals(1, ItemTeleporter.getSelectedIndex(tp));
        Play.tick(1);
        // y 41 lies in the second row, so this deletes the selected x 2 entry. Index 1 then holds
        // x 3, and the selection stays at 1.
        Kit.press(152, 27 + 11 + 3, 0); // deletes the selected one: the next is selected
        assertEquals(1, ItemTeleporter.getSelectedIndex(tp));
        assertEquals(3, ItemTeleporter.getTargets(tp).get(1).getPos().func_177958_n());

        // the thumb at the top of the bar, dragged to the bottom: the first row shown is then row 13
        Play.tick(1);
        GuiTeleporter gui = Play.screen();
        // Dragging the scrollbar thumb from the top of the bar to y 137 scrolls so that row 13 is
        // the first shown; the press at y 32 then selects it.
        gui.drag(gui.getGuiLeft() + 165, gui.getGuiTop() + 28, gui.getGuiLeft() + 165, gui.getGuiTop() + 137, 0);
        Kit.press(20, 32, 0);
        assertEquals(13, ItemTeleporter.getSelectedIndex(tp));
    }

    @Test
    void theTeleporterAndBackpacksTakeRFAtFourToAnEUAndGiveNone() {
        for (ItemStack stack : new ItemStack[] {new ItemStack(MainWI.teleporter), new ItemStack(MainWI.multiBackpackNano)}) {
            cofh.redstoneflux.api.IEnergyContainerItem rf = (cofh.redstoneflux.api.IEnergyContainerItem) stack.func_77973_b();
            // Receiving 4,000 RF adds 1,000 EU, four RF to one EU. The stored RF is reported as
            // 4,000, and nothing can be extracted.
            assertEquals(4_000, rf.receiveEnergy(stack, 4_000, false));
            assertEquals(1_000, Kit.charge(stack));
            assertEquals(4_000, rf.getEnergyStored(stack));
            assertEquals(0, rf.extractEnergy(stack, 4_000, false));
        }
    }
}
