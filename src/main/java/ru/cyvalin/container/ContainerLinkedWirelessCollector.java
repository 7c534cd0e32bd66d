package ru.cyvalin.container;

import ic2.core.ContainerFullInv;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.linked.TileLinkedWirelessCollector;

/**
 * GUI container for the linked wireless collector: only IC2's full player inventory at height 190.
 * It syncs GUI energy, sink tier, on flag and owner to the client.
 */
public class ContainerLinkedWirelessCollector extends ContainerFullInv<TileLinkedWirelessCollector> {

	  public ContainerLinkedWirelessCollector(EntityPlayer player, TileLinkedWirelessCollector tile) {
	        super(player, tile, 190);
	  }

	  @Override
	  public List<String> getNetworkedFields() {
	       List<String> ret = super.getNetworkedFields();
	       ret.add("guiEnergy");
	       ret.add("tierSink");
	       ret.add("isOn");
	       ret.add("owner");
	       return ret;
	  }

}
