package ru.cyvalin.container;

import ic2.core.ContainerFullInv;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.linked.TileLinkedWirelessInjector;

/**
 * GUI container for the linked wireless injector: only IC2's full player inventory at height 190.
 * It syncs GUI energy, source tier, on flag, automatic tier flag and owner to the client.
 */
public class ContainerLinkedWirelessInjector extends ContainerFullInv<TileLinkedWirelessInjector> {
	  public ContainerLinkedWirelessInjector(EntityPlayer player, TileLinkedWirelessInjector tile) {
	        super(player, tile, 190);
	  }


	  @Override
	  public List<String> getNetworkedFields() {
	       List<String> ret = super.getNetworkedFields();
	       ret.add("guiEnergy");
	       ret.add("tierSource");
	       ret.add("isOn");
	       ret.add("autoSetTier");
	       ret.add("owner");
	       return ret;
	  }

}
