/*
 * Charger variant that fixes its capacity, tier, radius, offsets and charge rate in the
 * constructor and pairs with the basic wireless charger container and GUI.
 */
package ru.cyvalin.tileentities.wireless.machinecharger;

import ic2.core.ContainerBase;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerBasicWirelessMachinesCharger;
import ru.cyvalin.gui.GUIBasicWirelessMachinesCharger;

public class TileSimpleMachinesCharger extends TileEntityMachinesChargerBase
{
    public TileSimpleMachinesCharger() {
        // Sets the fields inherited from the base after the super call, so these values replace
        // whatever the base constructor left in them.
        super(4E07, 4);
        radius = 4;
        offsetXZ = 4;
        offsetY = 4;
        chargeRate = 2048.0;
    }

    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        return new ContainerBasicWirelessMachinesCharger(player, this);
    }
    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        // Client-only; wraps a new container built for the same player and tile.
        return new GUIBasicWirelessMachinesCharger(new ContainerBasicWirelessMachinesCharger(player, this));
    }
}
