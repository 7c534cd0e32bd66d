package ru.cyvalin.api;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Интерфейс для инструментов с автосбором. */
public interface IAutoCollectItemTool {

    /** Проверяет, включена ли функция автосбора в данном предмете.
     * 
     * @param tool Предмет-инструмент для проверки
     * @return true, если автосбор активирован у предмета
     */
    boolean isAutoCollectEnabled(ItemStack tool);

    /** Проверяет, можно ли применить автосбор к конкретному блоку.
     * 
     * @param tool Предмет-инструмент
     * @param player Игрок, использующий инструмент
     * @param world Мир, где находится блок
     * @param pos Позиция блока
     * @param state Состояние блока
     * @return true, если автосбор разрешён для данного блока
     */
    boolean canAutoCollectBlock(
            ItemStack tool,
            EntityPlayer player,
            World world,
            BlockPos pos,
            IBlockState state
    );
}
