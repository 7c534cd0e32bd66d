/*
 * Teleporter for a dimension change that places the entity above the center of a stored block and
 * clears its motion. For a server player it also pushes the new location through the player's
 * connection so the client sees it. It uses the yaw passed in and keeps the pitch.
 */
package ru.cyvalin.utils;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ITeleporter;

public class SafeTeleporterWI implements ITeleporter {
    private final BlockPos targetPos;

    public SafeTeleporterWI(BlockPos targetPos) {
        this.targetPos = targetPos;
    }

    /**
     * Example: target (10, 64, -3) places the entity at (10.5, 65.1, -2.5).
     */
    @Override
    public void placeEntity(World world, Entity entity, float yaw) {
        // Смещаем на 1.1, чтобы не оказаться внутри блока
        entity.func_70012_b(
                targetPos.func_177958_n() + 0.5,
                targetPos.func_177956_o() + 1.1,
                targetPos.func_177952_p() + 0.5,
                yaw, entity.field_70125_A
        );

        // Обнуляем импульс
        entity.field_70159_w = 0;
        entity.field_70181_x = 0;
        entity.field_70179_y = 0;

        if (entity instanceof EntityPlayerMP) {
            ((EntityPlayerMP) entity).field_71135_a.func_147364_a(
                    entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, yaw, entity.field_70125_A
            );
        }
    }
}
