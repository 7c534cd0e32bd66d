/*
 * Gives the chunk kinetic generator screen the player's inventory in a 166-pixel layout, with no
 * slots of its own. Its only other work is naming four tile fields to keep in sync.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.TileWirelessKGChunk;

/**
 * Container of the chunk kinetic generator: ContainerWirelessKGCoords without the coordinate slot.
 */
public class ContainerWirelessKGChunk extends ContainerFullInv<TileWirelessKGChunk> {
    public ContainerWirelessKGChunk(EntityPlayer player, TileWirelessKGChunk tileEntity) {
        super(player, tileEntity, 166);
    }

    /**
     * Each added name must match a field of TileWirelessKGChunk.
     */
    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("production");
        ret.add("storage");
        ret.add("isWirelessActive");
        ret.add("tier");
        return ret;
    }
}
