// Stand-in for Forge's ItemTooltipEvent: a stack's tooltip is being built for a player; handlers may add lines.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ItemTooltipEvent extends Event {
    private final ItemStack itemStack;
    private final EntityPlayer entityPlayer;
    private final List<String> toolTip;

    /**
     * The flags argument is dropped in this stub; Forge keeps it and returns it from getFlags.
     */
    public ItemTooltipEvent(ItemStack itemStack, EntityPlayer entityPlayer, List<String> toolTip, ITooltipFlag flags) {
        this.itemStack = itemStack;
        this.entityPlayer = entityPlayer;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() { return itemStack; }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    public List<String> getToolTip() { return toolTip; }
}
