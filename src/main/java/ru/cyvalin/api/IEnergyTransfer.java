/*
 * Contract for moving energy between a tile entity and an IC2 block tile.
 */
package ru.cyvalin.api;

import ic2.core.block.TileEntityBlock;

import net.minecraft.tileentity.TileEntity;

public interface IEnergyTransfer {
	
	void transferEnergyTEMC(TileEntity craftableMachine, TileEntityBlock inductionFurnace);

}
