/*
 * Tests the energy coordinate binder. A right-click on a receiver stores the receiver's packed
 * position under targetPosLong and its dimension under targetDim, reports both in chat and shows
 * them in the tooltip. A sneaking use in the air removes both keys. Clicks on other blocks leave
 * the binder unbound and go on to the block, and a plain use keeps a binding. The tooltip helper
 * holds left shift while it collects the lines, and lastChat reads the newest chat message.
 */
package ru.cyvalin.wireless;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.gui.GuiWirelessKGChunk;
import ru.cyvalin.tileentities.EnumWITEs;

class CoordBinderTest {
    @BeforeEach
    void reset() {
        Play.reset();
        Play.player.chat.clear();
    }

    /**
     * Left shift is released again after the call, so the held key does not carry over into later
     * tooltip reads or clicks.
     */
    static List<String> tooltip(ItemStack binder) {
        List<String> lines = new ArrayList<>();
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        MainWI.coordBinderEnergy.func_77624_a(binder, Play.world, lines, ITooltipFlag.TooltipFlags.NORMAL);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        return lines;
    }

    /**
     * Throws if the chat list is empty, since the index would be -1; tests call it only after an
     * action that writes to chat.
     */
    static String lastChat() {
        return Play.player.chat.get(Play.player.chat.size() - 1).func_150260_c();
    }

    @Test
    void rightClickOnAReceiverBindsItSneakUseInTheAirClearsIt() {
        BlockPos pos = Play.spot();
        Play.place(Play.tile(EnumWITEs.wireless_receiver_tier1), pos);
        Play.hold(new ItemStack(MainWI.coordBinderEnergy));
        assertEquals(EnumActionResult.SUCCESS, Play.click(pos));
        NBTTagCompound nbt = Play.held().func_77978_p();
        // The position is stored as BlockPos's packed long, so a later read must unpack it the
        // same way.
        assertEquals(pos.func_177986_g(), nbt.func_74763_f("targetPosLong"));
        assertEquals(0, nbt.func_74762_e("targetDim"));
        // Spots are expected at Y 64 and Z 0, so only X varies in the text.
        String where = "Coordinates: [X=" + pos.func_177958_n() + ", Y=64, Z=0]";
        assertEquals(where + ", Dimension: 0", lastChat());
        assertNull(Play.screen(), "binding opens no screen");
        List<String> lines = tooltip(Play.held());
        assertTrue(lines.get(0).endsWith(where) && lines.get(1).endsWith("Dimension: 0"), lines.toString());

        // Sneaking before the use in the air is what turns the use into a clear.
        Play.player.func_70095_a(true);
        Play.use();
        assertFalse(Play.held().func_77978_p().func_74764_b("targetPosLong"));
        assertFalse(Play.held().func_77978_p().func_74764_b("targetDim"));
        assertEquals("Coordinates cleared", lastChat());
        assertTrue(tooltip(Play.held()).get(0).endsWith("No coordinates bound"));
    }

    @Test
    void otherBlocksAndPlainUsesLeaveTheBindingAlone() {
        BlockPos generator = Play.spot();
        Play.place(Play.tile(EnumWITEs.wireless_kg_chunk), generator);
        Play.hold(new ItemStack(MainWI.coordBinderEnergy));
        Play.click(generator);
        assertFalse(Play.held().func_77978_p().func_74764_b("targetPosLong"));
        // The binder does not swallow the click here, so the generator still opens its own screen.
        assertTrue(Play.screen() instanceof GuiWirelessKGChunk, "the click goes on to the block");
        Play.player.func_71053_j();

        // sneaking with nothing bound says nothing; a plain use keeps a binding
        Play.player.func_70095_a(true);
        Play.use();
        assertTrue(Play.player.chat.isEmpty());
        Play.player.func_70095_a(false);
        BlockPos receiver = Play.spot();
        // The same stack object is held again after the new receiver is placed, so the later
        // asserts read the NBT the click wrote.
        ItemStack binder = Play.held();
        Play.place(Play.tile(EnumWITEs.wireless_receiver_tier1), receiver);
        Play.hold(binder);
        Play.click(receiver);
        Play.use();
        assertEquals(receiver.func_177986_g(), binder.func_77978_p().func_74763_f("targetPosLong"));
    }
}
