/*
 * Moves block drops straight into the harvesting player's main inventory when the held item is an
 * enabled IAutoCollectItemTool that accepts the block. Whatever does not fit stays in the event's
 * drop list, so the leftover still drops the usual way.
 */
package ru.cyvalin.handlers;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;

import ru.cyvalin.api.IAutoCollectItemTool;

/**
 * Обработчик авто-сбора выпавших предметов для инструментов {@link IAutoCollectItemTool}.
 *
 * <p>Подписывается на {@link BlockEvent.HarvestDropsEvent} c {@link EventPriority#LOWEST}.
 */
public class AutoCollectHandlerWI {

    /**
     * A single shared instance; the private constructor keeps others from being made.
     */
    public static final AutoCollectHandlerWI handler = new AutoCollectHandlerWI();

    private AutoCollectHandlerWI() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onHarvestDrops(BlockEvent.HarvestDropsEvent event) {
        // Runs only when the world's field_72995_K flag is false.
        if (event.getWorld().field_72995_K) return;

        EntityPlayer player = event.getHarvester();
        if (player == null) return;
        if (player.func_184812_l_()) return;
        // Together with the two checks above, this skips events with no harvester, with
        // func_184812_l_ true, or with a FakePlayer harvester.
        if (player instanceof FakePlayer) return;

        ItemStack heldStack = player.func_184614_ca();
        if (!(heldStack.func_77973_b() instanceof IAutoCollectItemTool)) return;

        IAutoCollectItemTool tool = (IAutoCollectItemTool) heldStack.func_77973_b();
        if (!tool.isAutoCollectEnabled(heldStack)) return;
        if (!tool.canAutoCollectBlock(heldStack, player, event.getWorld(), event.getPos(), event.getState())) return;
        // Drops with a chance below 1 are left untouched, since each would only spawn with that
        // chance.
        if (event.getDropChance() < 1.0F) return;

        List<ItemStack> drops = event.getDrops();
        if (drops.isEmpty()) return;

        PlayerMainInvWrapper wrapper = new PlayerMainInvWrapper(player.field_71071_by);
        boolean changed = false;

        // The loop walks backward so that removing index i does not shift the entries still to be
        // visited.
        for (int i = drops.size() - 1; i >= 0; i--) {
            ItemStack drop = drops.get(i);
            if (drop.func_190926_b()) {
                drops.remove(i);
                changed = true;
                continue;
            }

            // A copy is inserted, so the list entry is changed only through the remainder checks
            // below.
            ItemStack toInsert = drop.func_77946_l();
            ItemStack remainder = ItemHandlerHelper.insertItemStacked(wrapper, toInsert, false);

            if (remainder.func_190926_b()) {
                drops.remove(i);
                changed = true;
            } else if (remainder.func_190916_E() < drop.func_190916_E()) {
                drops.set(i, remainder);
                changed = true;
            }
            // Если ничего не вставлено — инвентарь полон, предмет остаётся в дропе
        }

        // The inventory and the open container are notified, via func_70296_d and func_75142_b,
        // only after something actually changed.
        if (changed) {
            player.field_71071_by.func_70296_d();
            player.field_71069_bz.func_75142_b();
        }
    }
}
