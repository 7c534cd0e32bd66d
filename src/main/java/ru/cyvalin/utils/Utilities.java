package ru.cyvalin.utils;

import ic2.core.util.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

import ru.cyvalin.general.rfcompat.RFStorage;

public class Utilities {

    /**
     * The item's charge shown in RF, at 4 RF per EU.
     */
    public static String getTooltipChargeRF(ItemStack stack) {
        return (long) (ElectricUtils.getCharge(stack) * RFStorage.RF_PER_EU) + " / " + (long) (ElectricUtils.getMaxCharge(stack) * RFStorage.RF_PER_EU) + " RF";
    }

    /**
     * The tag of the stack in the player's hand, created first when the stack has none.
     */
    public static NBTTagCompound getOrCreateNBT(EntityPlayer player, EnumHand hand) {
        return StackUtil.getOrCreateNbtData(player.func_184586_b(hand));
    }

    /**
     * Every position of the cube reaching radius blocks from pos on each axis. The same mutable
     * position is moved along, so copy one to keep it.
     */
    public static Iterable<BlockPos.MutableBlockPos> getMutablePosesInRadius(BlockPos pos, int radius) {
        return BlockPos.func_191531_b(pos.func_177958_n() - radius, pos.func_177956_o() - radius, pos.func_177952_p() - radius,
                pos.func_177958_n() + radius, pos.func_177956_o() + radius, pos.func_177952_p() + radius);
    }

    /**
     * The player's own stacks, not copies: main inventory, armour and off hand.
     */
    public static List<ItemStack> getAllPlayerInventory(EntityPlayer player) {
        List<ItemStack> stacks = new ArrayList<>(player.field_71071_by.field_70462_a);
        stacks.addAll(player.field_71071_by.field_70460_b);
        stacks.addAll(player.field_71071_by.field_184439_c);
        return stacks;
    }
}
