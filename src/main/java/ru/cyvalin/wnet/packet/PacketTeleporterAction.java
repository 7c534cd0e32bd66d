/*
 * Client-to-server message that changes the teleporter item a player carries: action 0 selects the
 * target at index, and action 1 removes it. The handler schedules the change on the server thread,
 * applies it to the first teleporter it finds, then sends container changes back to the client.
 */
package ru.cyvalin.wnet.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ru.cyvalin.items.tools.ItemTeleporter;

public class PacketTeleporterAction implements IMessage {
    /**
     * 0 selects and 1 removes; any other value changes nothing but still triggers the sync.
     */
    private int action;
    private int index;

    /**
     * The network layer needs this no-argument form to create an empty message before fromBytes
     * fills it.
     */
    public PacketTeleporterAction() {}
    public PacketTeleporterAction(int action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Must mirror toBytes exactly, reading action first and then index.
        this.action = buf.readInt();
        this.index = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(action);
        buf.writeInt(index);
    }

    public static class Handler implements IMessageHandler<PacketTeleporterAction, IMessage> {
        @Override
        public IMessage onMessage(PacketTeleporterAction message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // Выполняем логику в основном потоке сервера
            player.func_71121_q().func_152344_a(() -> {
                // The stack is looked up when the task runs, so it reflects the inventory at that
                // moment. If no teleporter is found, nothing changes and nothing is synced.
                ItemStack stack = findTeleporter(player);
                if (stack != null) {
                    if (message.action == 0) { // Select Target
                        // The index from the client is passed to ItemTeleporter unchanged.
                        ItemTeleporter.setSelectedIndex(stack, message.index);
                    } else if (message.action == 1) { // Remove Target
                        ItemTeleporter.removeTarget(stack, message.index);
                    }
                    // После изменения синхронизируем инвентарь с клиентом
                    player.field_71069_bz.func_75142_b();
                }
            });
            return null; // Нам не нужно отправлять ответ клиенту
        }

        /**
         * Searches the main hand, then the off hand, then main inventory slots in order. The first
         * ItemTeleporter found is the one changed, so a held teleporter wins over ones in the
         * inventory.
         */
        private ItemStack findTeleporter(EntityPlayerMP player) {
            if (!player.func_184614_ca().func_190926_b() && player.func_184614_ca().func_77973_b() instanceof ItemTeleporter) return player.func_184614_ca();
            if (!player.func_184592_cb().func_190926_b() && player.func_184592_cb().func_77973_b() instanceof ItemTeleporter) return player.func_184592_cb();
            for (ItemStack s : player.field_71071_by.field_70462_a) {
                if (!s.func_190926_b() && s.func_77973_b() instanceof ItemTeleporter) return s;
            }
            return null;
        }
    }
}
