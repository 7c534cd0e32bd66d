package ru.cyvalin.container;

import ic2.core.ContainerFullInv;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.TileEnergyDisplay;

public class ContainerEnergyDisplay extends ContainerFullInv<TileEnergyDisplay> {

    public ContainerEnergyDisplay(EntityPlayer player, TileEnergyDisplay base) {
        // Only the player's inventory; 166 is the screen's height.
        super(player, base, 166);
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        // The numbers the screen shows; the tile itself syncs the name, the flags and the side.
        ret.add("storedEnergy");
        ret.add("capacityEnergy");
        ret.add("heatUnits");
        return ret;
    }
}
