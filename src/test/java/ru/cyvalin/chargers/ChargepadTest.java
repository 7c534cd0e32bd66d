/*
 * Checks the basic chargepad, which takes RF and charges the items of whoever stands on it. Kit
 * provides the pads, a battery, an RF cell and a way to place the player. The world is reset
 * before each test. The first test follows energy from an RF input into a held EU battery and an
 * RF cell in the inventory, stops when the player steps off, and then opens the screen. The second
 * covers too little energy to charge, a full buffer, and an item lying on the pad.
 */
package ru.cyvalin.chargers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.slot.SlotArmor;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.othertes.TileBasicChargepad;

class ChargepadTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void aPlayerStandingOnItGetsEveryEuAndRfItemChargedAndItsScreenShowsEnergyAndArmour() {
        BlockPos at = Play.spot();
        TileBasicChargepad pad = Kit.pad(at);
        assertEquals(400_000, pad.receiveEnergy(EnumFacing.DOWN, 400_000, false)); // 100,000 EU from an RF cable
        ItemStack battery = Kit.battery(0);
        ItemStack cell = new ItemStack(Kit.CELL);
        Play.hold(battery);
        // A cell that is only in the inventory, not held, is still charged.
        Play.player.field_71071_by.field_70462_a.set(5, cell);
        Kit.stand(at, 0.25);
        Play.tick(1);
        assertTrue(pad.getActive());
        assertEquals(10_000, Kit.charge(battery));
        assertEquals(40_000, ((Kit.Cell) Kit.CELL).getEnergyStored(cell));
        // 100,000 − 10,000 EU for the battery − 40,000 / 4 EU for the cell = 80,000 EU left.
        assertEquals(80_000, Kit.eu(pad));

        Kit.stand(at.func_177982_a(2, 0, 0), 0);
        Play.tick(2);
        // Two ticks after the player leaves, the charge is read, and three more ticks must not
        // change it.
        double charged = Kit.charge(battery);
        Play.tick(3);
        assertFalse(pad.getActive());
        assertEquals(charged, Kit.charge(battery));

        Play.click(at);
        // The pad's screen has four armour slots.
        assertEquals(4, Play.player.field_71070_bA.field_75151_b.stream().filter(slot -> slot instanceof SlotArmor).count());
        assertTrue(Kit.draw(80, 27).contains((long) Kit.eu(pad) + " / 1000000 EU"));
    }

    @Test
    void belowOneEuAfterThePlayerLeftOrForOtherEntitiesNothingIsChargedAndRfStaysWithinItsRoom() {
        BlockPos at = Play.spot();
        TileBasicChargepad pad = Kit.pad(at);
        // 3 RF is accepted but comes to less than one EU, so nothing gets charged.
        assertEquals(3, pad.receiveEnergy(null, 3, false));
        ItemStack battery = Kit.battery(0);
        Play.hold(battery);
        Kit.stand(at, 0.25);
        Play.tick(3);
        assertFalse(pad.getActive());
        assertEquals(0, Kit.charge(battery));

        // the player steps off before the pad gets energy: nobody is charged later on
        Kit.stand(at.func_177982_a(3, 0, 0), 0);
        Play.tick(1);
        pad.receiveEnergy(null, 3_999_997, false);
        // Full at 4,000,000 RF, which matches the screen's 1,000,000 EU cap at 4 RF per EU.
        assertEquals(4_000_000, pad.getEnergyStored(null));
        // A simulated offer to the full pad is refused.
        assertEquals(0, pad.receiveEnergy(null, 100, true));
        EntityItem dropped = new EntityItem(Play.world, at.func_177958_n() + 0.5, at.func_177956_o() + 0.25, at.func_177952_p() + 0.5, Kit.battery(0));
        Play.world.func_72838_d(dropped);
        Play.tick(3);
        assertFalse(pad.getActive());
        assertEquals(0, Kit.charge(battery));
        // An item entity lying on the pad is not charged.
        assertEquals(0, Kit.charge(dropped.func_92059_d()));
        dropped.func_70106_y();
    }
}
