/*
 * Checks two plates that sit on top of a machine block. The injector pays EU from the owner's pool
 * into the machine below, and the collector takes that machine's EU into the pool. plateOn places
 * each plate the way a player does and returns the tile above the machine. Screen presses then
 * switch the tier mode, set tiers or turn a plate off, and a tick shows what moved. A plate whose
 * machine is removed drops as an item carrying its owner.
 */
package ru.cyvalin.linked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.util.StackUtil;
import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.linked.Linked.Machine;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.linked.TileLinkedWirelessInjector;
import ru.cyvalin.tileentities.wireless.linked.TileLinkedWirelessCollector;

/** The injector and the collector: plates on a machine's face between it and the owner's pool. */
class LinkedPlatesTest {
    @BeforeEach
    void start() {
        Linked.start();
    }

    /** Puts a plate on top of a block, as the player does. */
    @SuppressWarnings("unchecked")
    static <T> T plateOn(BlockPos pos, EnumWITEs type) {
        Play.hold(Play.tile(type));
        Play.click(pos);
        Play.hold(ItemStack.field_190927_a);
        // The cast is unchecked, so a caller that asks for the wrong tile type fails with
        // ClassCastException at its own assignment, not here.
        return (T) Play.world.func_175625_s(pos.func_177984_a());
    }

    @Test
    void theInjectorFeedsItsMachineFromThePoolAtTheMachinesTierOrTheOneSetOnItsScreen() {
        Linked.pool().setEnergy(Play.player.func_110124_au(), 100000);
        BlockPos pos = Play.spot();
        Machine machine = Linked.machine(pos, false, 0, 2);
        TileLinkedWirelessInjector injector = plateOn(pos, EnumWITEs.linked_wireless_injector);
        // DOWN shows the injector looks at the block it was put on.
        assertEquals(EnumFacing.DOWN, injector.getSideCheck());
        Play.tick(1);
        // With auto tier on, the injector takes tier 2 from the machine and sends 128 EU in the
        // tick.
        assertEquals(2, injector.getSourceTier());
        assertEquals(128, machine.energy.getEnergy());
        assertEquals(100000 - 128, Linked.energy());

        Play.click(pos.func_177984_a());
        // While auto tier is on, this press changes nothing. Once the press at (90, 53) turns auto
        // tier off, the same press lowers the source tier to 1, which is 32 EU a tick.
        Linked.press(90, 75, 0);
        assertEquals(2, injector.getSourceTier());
        Linked.press(90, 53, 0);
        Linked.press(90, 75, 0);
        assertFalse(injector.isAutoSetTier());
        Play.tick(1);
        assertEquals(128 + 32, machine.energy.getEnergy());
        // After this press the machine stays at 128 + 32 EU through a tick.
        Linked.press(68, 53, 0);
        Play.tick(1);
        assertEquals(128 + 32, machine.energy.getEnergy());
        // The pool reads 100,000 - 128 - 32 = 99,840 EU out of a cap of 1,000,000,000,000 EU.
        List<String> drawn = Play.draw(Play.<ic2.core.GuiIC2<?>>screen().getGuiLeft() + 80, Play.<ic2.core.GuiIC2<?>>screen().getGuiTop() + 40);
        assertTrue(drawn.contains("Power Tier: 1"), drawn::toString);
        assertTrue(drawn.contains("99,840 / 1,000,000,000,000 EU"), drawn::toString);
        assertTrue(drawn.contains("Owner: Player"), drawn::toString);
    }

    @Test
    void theInjectorDropsWithItsOwnerWhenItsMachineGoes() {
        BlockPos pos = Play.spot();
        Linked.machine(pos, false, 0, 2);
        plateOn(pos, EnumWITEs.linked_wireless_injector);
        Play.tick(1);
        // Removing the machine below also removes the plate and leaves its item in that space.
        Play.world.func_175698_g(pos);
        assertTrue(Play.world.func_175623_d(pos.func_177984_a()));
        ItemStack drop = Linked.dropAt(pos.func_177984_a());
        assertEquals(EnumWITEs.linked_wireless_injector.getId(), drop.func_77960_j());
        // The item's metadata is the injector's id, and its ownerGameProfile tag holds the placing
        // player.
        assertEquals(Play.player.func_146103_bH(), NBTUtil.func_152459_a(StackUtil.getOrCreateNbtData(drop).func_74775_l("ownerGameProfile")));
    }

    @Test
    void theCollectorTakesTheEuOfItsBlockIntoThePoolOnlyFromBehindAndWhileOn() {
        BlockPos pos = Play.spot();
        Linked.machine(pos, true, 100000, 2);
        TileLinkedWirelessCollector collector = plateOn(pos, EnumWITEs.linked_wireless_collector);
        // A second generator stands beside the plate rather than below it and stays at 100,000 EU,
        // while the one below adds 128 EU to the pool in each of two ticks.
        Machine beside = Linked.machine(pos.func_177984_a().func_177972_a(EnumFacing.EAST), true, 100000, 2);
        Play.tick(2);
        assertEquals(256, Linked.energy());
        assertEquals(100000, beside.energy.getEnergy());

        Play.click(pos.func_177984_a());
        // This press turns the collector off, and the pool then stays at 256 through a tick.
        Linked.press(79, 53, 0);
        assertFalse(collector.getIsOn());
        Play.tick(1);
        assertEquals(256, Linked.energy());
        Linked.press(75, 75, 0);
        Linked.press(90, 75, 0);
        // Presses at two other points set the sink tier to 13, and the screen shows that tier.
        assertEquals(13, collector.getSinkTier());
        assertTrue(Play.draw(0, 0).contains("Power Tier: 13"));
    }
}
