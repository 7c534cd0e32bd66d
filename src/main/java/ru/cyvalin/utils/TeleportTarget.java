/*
 * Holds one teleport destination, made of a block position, a name and a dimension id, and
 * converts it to and from an NBT compound. writeToNBT and readFromNBT use the same keys x, y, z,
 * name and dimension, so the two must change together.
 */
package ru.cyvalin.utils;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

// Вспомогательный класс для хранения цели телепортации
public class TeleportTarget {
    private BlockPos pos;
    private String name;
    private int dimension;

    public TeleportTarget(BlockPos pos, String name, int dimension) {
        this.pos = pos;
        this.name = name;
        this.dimension = dimension;
    }

    /**
     * Reads the keys written by writeToNBT. Because coordinates are stored as ints, a round trip
     * gives back the same position, name and dimension.
     */
    public static TeleportTarget readFromNBT(NBTTagCompound tag) {
        return new TeleportTarget(
                new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z")),
                tag.func_74779_i("name"),
                tag.func_74762_e("dimension")
        );
    }

    public BlockPos getPos() { return pos; }
    public String getName() { return name; }
    public int getDimension() { return dimension; }

    /**
     * Builds a fresh compound on each call, so the result can be added to a list without being
     * shared.
     */
    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("x", pos.func_177958_n());
        tag.func_74768_a("y", pos.func_177956_o());
        tag.func_74768_a("z", pos.func_177952_p());
        tag.func_74778_a("name", name);
        tag.func_74768_a("dimension", dimension);
        return tag;
    }
}
