package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.TileAutoEnergyDispatcher;

public class ContainerEnergyDispatcher extends ContainerFullInv<TileAutoEnergyDispatcher> {
    public final SlotInvSlot dischargeSlot;

    public ContainerEnergyDispatcher(EntityPlayer player, TileAutoEnergyDispatcher base) {
        super(player, base, 196);
        // Inside the battery frame the screen draws at 59,37.
        this.func_75146_a(this.dischargeSlot = new SlotInvSlot(base.dischargeSlot, 0, 60, 38));
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        // The names must match the tile's fields; wideRange and showArea the tile syncs itself.
        ret.add("transmitValue");
        ret.add("isOn");
        ret.add("evenlyDistribution");
        ret.add("energyTilesQuantity");
        ret.add("activeConsumersQuantity");
        ret.add("sentSingleEnergyPacket");
        return ret;
    }
}
