package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.TileWirelessMatter;

public class ContainerWirelessMatter extends ContainerFullInv<TileWirelessMatter> {
    /** The screen shows a placeholder in it while it is empty. */
    public final SlotInvSlot amplifierSlot;

    public ContainerWirelessMatter(EntityPlayer player, TileWirelessMatter tileEntity) {
        super(player, tileEntity, 166);
        // Each slot sits 1 pixel inside the 18x18 frame the screen draws for it.
        this.amplifierSlot = new SlotInvSlot(tileEntity.amplifierSlot, 0, 75, 23);
        this.func_75146_a(this.amplifierSlot);
        this.func_75146_a(new SlotInvSlot(tileEntity.containerSlot, 0, 128, 23));
        this.func_75146_a(new SlotInvSlot(tileEntity.outputSlot, 0, 128, 60));
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("fluidTank");
        ret.add("scrap");
        ret.add("isTransmittingFluid");
        ret.add("channelFluid");
        ret.add("owner");
        return ret;
    }
}
