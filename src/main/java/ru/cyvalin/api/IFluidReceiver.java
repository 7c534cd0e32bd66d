/*
 * A tile on a fluid channel with an owner, exposing its IC2 tank.
 */
package ru.cyvalin.api;

import ic2.core.block.comp.Fluids;

public interface IFluidReceiver extends IHasFluidChannel, IHasOwner{

	Fluids.InternalFluidTank getFluidTank();

	boolean isReceivingFluid();

}
