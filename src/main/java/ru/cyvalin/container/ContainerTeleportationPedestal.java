package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.TileTeleportationPedestal;

public class ContainerTeleportationPedestal extends ContainerFullInv<TileTeleportationPedestal> {

    public ContainerTeleportationPedestal(EntityPlayer player, TileTeleportationPedestal base) {
        // 196 is the GUI height the screen passes to GuiIC2.
        super(player, base, 196);
        // Inside the seven frames the screen draws from 25,75 at 18-pixel steps.
        for (int i = 0; i < base.modulePlayerSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.modulePlayerSlot, i, 26 + i * 18, 76));
        }
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("owner");
        return ret;
    }
}
