/*
 * Tests the wireless solar distiller and receiving liquid tanks with the Play harness and the
 * fluids Kit. The distiller helper sets the biome, places a distiller, opens its screen and puts
 * two water cells in. Tests then tick the world and read the tanks and container slots. Blocks
 * placed by Kit.place are removed in clear, which also restores plains and clear weather, so no
 * test's tanks, biome or rain reach the next.
 */
package ru.cyvalin.fluids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import ic2.core.ref.FluidName;
import java.util.UUID;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fluids.FluidRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileReceivingLiquidTank;
import ru.cyvalin.tileentities.othertes.TileWirelessSolarDistiller;

class DistillerTest {
    @BeforeEach
    void reset() {
        Play.reset();
        // All tests start at time 1000; the cold-biome test later moves the time to 13000 to check
        // that nothing is distilled at night.
        Play.world.func_72877_b(1000L);
    }

    @AfterEach
    void clear() {
        Kit.clear();
        Play.world.biome = Biome.PLAINS;
        Play.world.setWeather(false, false);
    }

    /** A distiller placed in a biome, its screen open and two cells of water put in. */
    private static TileWirelessSolarDistiller distiller(Biome biome, BlockPos pos) {
        Play.world.biome = biome;
        TileWirelessSolarDistiller distiller = Kit.place(EnumWITEs.wireless_solar_distiller, pos);
        // The hand is emptied so that the click opens the distiller's screen, which Kit.put needs
        // as the open container.
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        // Slot 36 takes the water cells: two cells give 2000 mB, which the 1996 mB left after 4 mB
        // are distilled bears out.
        Kit.put(36, Kit.cell(FluidRegistry.WATER, 2));
        return distiller;
    }

    private static int amount(TileReceivingLiquidTank tank) {
        return tank.getFluidTank().getFluidAmount();
    }

    @Test
    void theDistillerSendsDistilledWaterOnItsChannelAndAWrenchKeepsItsTanksAndOwner() {
        TileReceivingLiquidTank one = Kit.place(EnumWITEs.receiving_liquid_tank, Play.spot());
        TileReceivingLiquidTank two = Kit.place(EnumWITEs.receiving_liquid_tank, Play.spot());
        Play.hold(ItemStack.field_190927_a);
        // Clicking the second tank opens its screen, and the press changes its channel, so that
        // tank only fills once the distiller is set to channel 2.
        Play.click(two.func_174877_v());
        Kit.press(7, 56, 0);
        BlockPos pos = Play.spot();
        TileWirelessSolarDistiller distiller = distiller(Biome.DESERT, pos);

        // In the desert, 142 ticks give 4 mB of distilled water on the first channel, take 4 mB
        // from the input, and leave two emptied cells in slot 38.
        Play.tick(142);
        assertEquals(4, amount(one));
        assertSame(FluidName.distilled_water.getInstance(), one.getFluidTank().getFluid().getFluid());
        assertEquals(1996, distiller.inputTank.getFluidAmount());
        assertEquals(2, Kit.take(38).func_190916_E());
        Kit.press(60, 74, 0);
        assertTrue(Kit.drawn(0, 0).contains("Channel: 2"));
        // After the switch to channel 2, another 140 ticks add nothing to tank one and bring tank
        // two to 4 mB.
        Play.tick(140);
        assertEquals(4, amount(one));
        assertEquals(4, amount(two));
        // This press stops sending: 70 more ticks leave tank two at 4 mB, and 2 mB collect in the
        // distiller's own output tank.
        Kit.press(88, 70, 0);
        Play.tick(70);
        assertEquals(4, amount(two));
        assertEquals(2, distiller.outputTank.getFluidAmount());

        Play.player.field_71134_c.func_180237_b(pos);
        // The broken distiller's drop is looked up as the item entity within one block of its
        // spot.
        EntityItem drop = Play.world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(1.0D)).get(0);
        ItemStack stack = drop.func_92059_d();
        GameProfile other = new GameProfile(UUID.randomUUID(), "Other");
        // The owner profile in the dropped stack's tag is replaced with another player, and the
        // placed copy must report that player as owner.
        stack.func_77978_p().func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), other));
        drop.func_70106_y();
        TileWirelessSolarDistiller again = Play.place(stack, Play.spot());
        // The input went 2000 - 4 - 4 - 2 = 1990 mB, and this amount and the 2 mB of output come
        // back from the item tag.
        assertEquals(1990, again.inputTank.getFluidAmount());
        assertSame(FluidRegistry.WATER, again.inputTank.getFluid().getFluid());
        assertEquals(2, again.outputTank.getFluidAmount());
        assertSame(FluidName.distilled_water.getInstance(), again.outputTank.getFluid().getFluid());
        assertEquals(other, again.getOwner());
        // Play.place does not record the spot for Kit.clear, so this block is removed by hand.
        Play.world.func_175698_g(again.func_174877_v());
    }

    @Test
    void aColdDistillerTakes140TicksAndNoneWorksUnderCoverAtNightOrInRain() {
        BlockPos pos = Play.spot();
        // In ice plains the first 1 mB takes exactly 140 ticks: there is none after 139 ticks and
        // 1 mB after 140.
        TileWirelessSolarDistiller distiller = distiller(Biome.ICE_PLAINS, pos);
        Play.tick(139);
        assertEquals(0, distiller.outputTank.getFluidAmount());
        Play.tick(1);
        assertEquals(1, distiller.outputTank.getFluidAmount());
        // With stone five blocks above, then rain, then night time, 140 ticks each, the output
        // must stay at 1 mB.
        Play.world.func_175656_a(pos.func_177982_a(0, 5, 0), Blocks.field_150348_b.func_176223_P());
        Play.tick(140);
        Play.world.func_175698_g(pos.func_177982_a(0, 5, 0));
        Play.world.setWeather(true, false);
        Play.tick(140);
        Play.world.setWeather(false, false);
        Play.world.func_72877_b(13000L);
        Play.tick(140);
        assertEquals(1, distiller.outputTank.getFluidAmount());
    }

    @Test
    void itsSlotsTakeWaterCellsOnlyAndNoOverclocker() {
        TileWirelessSolarDistiller distiller = distiller(Biome.PLAINS, Play.spot());
        Kit.take(36);
        Kit.put(36, Kit.cell(FluidName.distilled_water.getInstance(), 1));
        Kit.put(40, Kit.ic2("upgrade", "overclocker", 1));
        // A distilled-water cell and an overclocker are both refused, so after Kit.put both slots
        // are still empty.
        assertTrue(distiller.waterInputSlot.isEmpty() && distiller.upgradeSlot.isEmpty());
    }

    @Test
    void channelsNeverFallBelowOne() {
        BlockPos pos = Play.spot();
        TileWirelessSolarDistiller distiller = distiller(Biome.PLAINS, pos);
        // A right press at one point and a left press at the other leave channel 5. Two right
        // presses from 5 end at 1, the floor.
        Kit.press(60, 74, 1);
        Kit.press(73, 74, 0);
        assertEquals(5, distiller.getChannelFluid());
        Kit.press(73, 74, 1);
        Kit.press(73, 74, 1);
        assertEquals(1, distiller.getChannelFluid());
        TileReceivingLiquidTank tank = Kit.place(EnumWITEs.receiving_liquid_tank, Play.spot());
        Play.hold(ItemStack.field_190927_a);
        Play.click(tank.func_174877_v());
        // The tank's own channel control is pressed right then left and still ends at its floor of
        // 1.
        Kit.press(20, 56, 1);
        Kit.press(20, 56, 0);
        assertEquals(1, tank.getChannelFluid());
    }
}
