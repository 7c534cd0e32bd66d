// Stand-in for Minecraft's SPacketSetSlot: sets one slot of a client's open window.
package net.minecraft.network.play.server;

import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;

public class SPacketSetSlot implements Packet<Object> {
    public final int windowId;
    public final int slot;
    public final ItemStack item;

    public SPacketSetSlot(int windowId, int slot, ItemStack item) {
        this.windowId = windowId;
        this.slot = slot;
        this.item = item.func_77946_l();
    }
}
