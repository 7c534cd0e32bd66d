/*
 * Checks the linked energy storage block, which moves EU between the world and its owner's pool.
 * Placing it records the placing player as owner and faces it north. A generator behind it fills
 * the pool, and a consumer on its facing side is fed from the pool at tiers set by screen presses.
 * Further tests cover which sides take and give, the charge and discharge slots, the armour
 * button, and how ownership survives breaking the block and having another player place it. Every
 * test starts from Linked.start.
 */
package ru.cyvalin.linked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.linked.Linked.Machine;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.linked.TileLinkedEnergyStorage;

class LinkedEnergyStorageTest {
    @BeforeEach
    void start() {
        Linked.start();
    }

    @Test
    void theStorageFillsItsOwnersPoolFromTheNetAndFeedsItsFacingSideAtTheTierSetOnItsScreen() {
        BlockPos pos = Play.spot();
        TileLinkedEnergyStorage storage = Play.place(Play.tile(EnumWITEs.linked_energy_storage), pos);
        assertEquals(Play.player.func_146103_bH(), storage.getOwner());
        assertEquals(EnumFacing.NORTH, storage.getFacing());
        // The generator sits south, behind the north-facing block, and the consumer sits north on
        // the facing side; both are tier 2 machines.
        Machine generator = Linked.machine(pos.func_177972_a(EnumFacing.SOUTH), true, 100000, 2);
        Machine consumer = Linked.machine(pos.func_177972_a(EnumFacing.NORTH), false, 0, 2);
        Play.tick(3);
        // the pool takes 128 EU a tick from the generator and hands them on the next tick
        assertEquals(256, consumer.energy.getEnergy());
        assertEquals(128, Linked.energy());

        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        // Ten presses with last argument 1 at one point and three at another leave the output tier
        // at 1 and the input tier at 10. A later press with 1 at the second point drops the input
        // tier to 9, so at that point 1 lowers the tier by one and 0 raises it.
        for (int i = 0; i < 10; i++) Linked.press(50, 80, 1);
        Linked.press(50, 64, 1);
        Linked.press(50, 64, 0);
        Linked.press(50, 64, 0);
        assertEquals(1, storage.getSourceTier());
        assertEquals(10, storage.getSinkTier());
        Play.tick(2);
        // tier 1 sends 32 EU a tick; the rest of the generator's 128 stays in the pool
        assertEquals(256 + 64, consumer.energy.getEnergy());
        // Over the two ticks the pool gains 2 x 128 = 256 and pays out 2 x 32 = 64, so it moves
        // from 128 to 320; the generator has given 128 in each of the five ticks since it was
        // placed.
        assertEquals(128 + 192, Linked.energy());
        assertEquals(100000 - 5 * 128, generator.energy.getEnergy());
        List<String> drawn = Play.draw(0, 0);
        assertTrue(drawn.contains("Owner: Player"), drawn::toString);
        assertTrue(drawn.contains("Output tier: 1"), drawn::toString);
        // the tiers set on the screen are saved with the block
        Linked.press(50, 64, 1);
        // A fresh tile reads the NBT the first tile wrote, and the input tier of 9 shows that the
        // last press was saved too.
        TileLinkedEnergyStorage loaded = new TileLinkedEnergyStorage();
        loaded.func_145839_a(storage.func_189515_b(new NBTTagCompound()));
        assertEquals(1, loaded.getSourceTier());
        assertEquals(9, loaded.getSinkTier());
    }

    @Test
    void itTakesNothingOnItsFacingSideAndGivesNothingOnTheOthers() {
        BlockPos pos = Play.spot();
        Play.place(Play.tile(EnumWITEs.linked_energy_storage), pos);
        // With 1,000 EU in the pool the block could feed the consumer. The unchanged pool and the
        // untouched generator show that the north side takes nothing and the top side gives
        // nothing.
        Linked.pool().setEnergy(Play.player.func_110124_au(), 1000);
        Machine generator = Linked.machine(pos.func_177972_a(EnumFacing.NORTH), true, 100000, 2);
        Machine consumer = Linked.machine(pos.func_177984_a(), false, 0, 2);
        Play.tick(2);
        assertEquals(1000, Linked.energy());
        assertEquals(100000, generator.energy.getEnergy());
        assertEquals(0, consumer.energy.getEnergy());
    }

    @Test
    void itsSlotsAndItsChargeArmourButtonMoveEuBetweenThePoolAndTheOwnersItems() {
        BlockPos pos = Play.spot();
        TileLinkedEnergyStorage storage = Play.place(Play.tile(EnumWITEs.linked_energy_storage), pos);
        ItemStack full = Linked.battery(10000);
        ItemStack empty = Linked.battery(0);
        // The stacks go straight into the tile's slots, skipping the screen.
        storage.dischargeSlot.put(full);
        storage.chargeSlot.put(empty);
        Play.tick(2);
        // each tick the full battery gives 100 EU, which the empty one takes on the next tick
        assertEquals(9800, Linked.charge(full));
        assertEquals(100, Linked.charge(empty));
        assertEquals(100, Linked.energy());
        storage.dischargeSlot.clear();
        storage.chargeSlot.clear();

        Linked.pool().setEnergy(Play.player.func_110124_au(), 3000);
        ItemStack armour = Linked.battery(9000);
        ItemStack rf = new ItemStack(Linked.RF_CELL);
        Play.player.field_71071_by.field_70460_b.set(2, armour);
        Play.player.field_71071_by.field_70460_b.set(3, rf);
        // The other player stands on top of the block. A network event from that player, who is
        // not the owner, charges nothing and leaves the pool at 3,000.
        EntityPlayerMP other = Linked.login("Other", pos.func_177984_a());
        ItemStack othersArmour = Linked.battery(0);
        other.field_71071_by.field_70460_b.set(2, othersArmour);
        storage.onNetworkEvent(other, 0);
        assertEquals(0, Linked.charge(othersArmour));
        assertEquals(3000, Linked.energy());
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        // Of the 3,000 EU in the pool, 1,000 goes to each of the owner's two armour items, which
        // leaves 1,000.
        Linked.press(16, 65, 0);
        // the armour takes 1,000 EU past its transfer limit, the RF item 4,000 RF for 1,000 EU
        assertEquals(10000, Linked.charge(armour));
        assertEquals(4000, Linked.RF_CELL.getEnergyStored(rf));
        assertEquals(1000, Linked.energy());
        Play.world.func_73046_m().func_184103_al().logout(other);
    }

    @Test
    void theBrokenStorageDropsWithItsOwnerWhoStaysItsOwnerWhenAnotherPlacesIt() {
        BlockPos pos = Play.spot();
        Play.place(Play.tile(EnumWITEs.linked_energy_storage), pos);
        // The owner breaks the block, and the tooltip of the dropped item carries the owner's name
        // and tier 10.
        Play.player.field_71134_c.func_180237_b(pos);
        ItemStack drop = Linked.dropAt(pos);
        List<String> tooltip = new ArrayList<>();
        drop.func_77973_b().func_77624_a(drop, Play.world, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
        assertEquals(Arrays.asList("Owner: Player", "Power Tier: 10"), tooltip);

        EntityPlayerMP other = Linked.login("Other", pos);
        other.func_184611_a(EnumHand.MAIN_HAND, drop);
        // The other player places the dropped item on the same spot, clicking the top face at its
        // centre, yet the new tile still names the first player as owner.
        other.field_71134_c.func_187251_a(other, Play.world, drop, EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        TileLinkedEnergyStorage placed = (TileLinkedEnergyStorage) Play.world.func_175625_s(pos);
        assertEquals(Play.player.func_146103_bH(), placed.getOwner());
        Play.world.func_73046_m().func_184103_al().logout(other);
    }
}
