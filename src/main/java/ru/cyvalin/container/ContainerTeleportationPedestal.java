package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import ru.cyvalin.tileentities.othertes.TileTeleportationPedestal;

public class ContainerTeleportationPedestal extends ContainerFullInv<TileTeleportationPedestal> {

    public ContainerTeleportationPedestal(EntityPlayer player, TileTeleportationPedestal base) {
        // 196 is the GUI height the screen passes to GuiIC2.
        super(player, base, 196);
        // Only the owner changes who is trusted.
        boolean isOwner = player.func_146103_bH().equals(base.getOwner());
        // Inside the seven frames the screen draws from 25,75 at 18-pixel steps.
        for (int i = 0; i < base.modulePlayerSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.modulePlayerSlot, i, 26 + i * 18, 76) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return isOwner && super.func_75214_a(stack);
                }

                @Override
                public boolean func_82869_a(EntityPlayer playerIn) {
                    return isOwner;
                }
            });
        }
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("owner");
        return ret;
    }
}
