/*
 * Tests the solar ore washing plant through its open screen. The setup places the plant in clear
 * weather with a 32 EU generator beside it and opens its screen with an empty hand. Each test then
 * fills screen slots, advances the world by whole ticks and checks the tank, the slots, the
 * progress or the drawn text. Every test starts from Play.reset, so no state carries over between
 * tests.
 */
package ru.cyvalin.solar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.api.item.IC2Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarOreWashing;

class SolarOreWashingTest {
    private BlockPos at;
    private TileSolarOreWashing washer;

    /** A washing plant in the sun with EU from the net beside it, its screen open. */
    @BeforeEach
    void place() {
        Play.reset();
        Play.world.func_72877_b(1000);
        Play.world.setWeather(false, false);
        at = Play.spot();
        washer = Play.place(Play.tile(EnumWITEs.solar_ore_washing), at);
        Play.generator(at.func_177982_a(1, 0, 0), 32);
        Play.hold(ItemStack.field_190927_a);
        Play.click(at);
    }

    /**
     * Fills one cell with 1000 mB of water before setting the count, so each cell in the returned
     * stack carries 1000 mB.
     */
    private static ItemStack water(int cells) {
        ItemStack stack = IC2Items.getItem("fluid_cell", null);
        stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null).fill(new FluidStack(FluidRegistry.WATER, 1000), true);
        stack.func_190920_e(cells);
        return stack;
    }

    /**
     * Compares the expected stack with the one Kit.take returns for that screen slot.
     */
    private static boolean same(ItemStack expected, int slot) {
        return ItemStack.func_77989_b(expected, Kit.take(slot));
    }

    @Test
    void itWashesCrushedIronWithAThousandMbOfWaterInto3Products() {
        // Two cells bring 2000 mB; one wash uses 1000, which leaves 1000 of the 8000 mB tank and
        // two empty cells in slot 45.
        Kit.put(44, water(2));
        Kit.put(36, Kit.ic2("crushed", "iron", 1));
        // 505 ticks is enough for one full wash, which the second test puts at about 500 ticks.
        Play.tick(505);
        assertEquals(1000, washer.getFluidTank().getFluidAmount());
        assertTrue(washer.inputSlot.isEmpty());
        assertTrue(same(Kit.ic2("purified", "iron", 1), 37));
        assertTrue(same(Kit.ic2("dust", "small_iron", 2), 38));
        assertTrue(same(Kit.ic2("dust", "stone", 1), 39));
        assertTrue(same(Kit.ic2("fluid_cell", null, 2), 45));
        String drawn = Kit.drawn(65, 25);
        assertTrue(drawn.contains("Solar Ore Washing Plant") && drawn.contains("1000 / 8000 mB"), drawn);
        assertTrue(Kit.drawn(22, 30).contains("8 EU/t"));
    }

    @Test
    void itWaitsForWaterAndForRoomForAllItsProducts() {
        // Without water the plant must not start, even with input ready.
        Kit.put(36, Kit.ic2("crushed", "iron", 2));
        Play.tick(20);
        assertEquals(0.0D, washer.getProgress());
        // Output slot 0 can take one more stone dust and slot 1 none, so one product has no room
        // and nothing starts even once water arrives.
        washer.outputSlot.put(0, Kit.ic2("dust", "stone", 63));
        washer.outputSlot.put(1, Kit.ic2("dust", "stone", 64));
        Kit.put(44, water(1));
        Play.tick(20);
        assertEquals(0.0D, washer.getProgress());
        Kit.take(38);
        // Freeing a slot lets the wash start; 50 ticks out of about 500 give progress near 0.1.
        Play.tick(50);
        assertEquals(0.1D, washer.getProgress(), 0.01D);
    }
}
