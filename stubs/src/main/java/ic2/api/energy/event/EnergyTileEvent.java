// Stand-in for IC2's EnergyTileEvent.
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * This event carries no world here, unlike IC2's, which is a Forge world event for the tile's
 * world.
 */
public class EnergyTileEvent extends Event {
    public final IEnergyTile tile;

    public EnergyTileEvent(IEnergyTile tile) { this.tile = tile; }
}
