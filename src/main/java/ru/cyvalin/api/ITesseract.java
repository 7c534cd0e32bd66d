/*
 * A tile that can carry items, three separate fluids and energy, each on its own channel. Each
 * kind has a sending flag and a transmitting flag. The tile also exposes its three IC2 tanks and
 * its energy component.
 */
package ru.cyvalin.api;

import ic2.core.block.comp.Energy;
import ic2.core.block.comp.Fluids;

public interface ITesseract extends IHasEnergyChannel, IHasOwner{

	boolean isSendingItems();

	boolean isSendingFluid3();

	boolean isSendingFluid2();

	boolean isSendingFluid1();

	boolean isSendingEnergy();

	int getChannelItems();

	int getChannelFluid_3();

	int getChannelFluid_2();

	int getChannelFluid_1();

	boolean isTransmittingItems();

	boolean isTransmittingFluid3();

	boolean isTransmittingFluid2();

	boolean isTransmittingFluid1();

	boolean isTransmittingEnergy();

	Fluids.InternalFluidTank getFluidTank_3();

	Fluids.InternalFluidTank getFluidTank_2();

	Fluids.InternalFluidTank getFluidTank_1();

	Energy getEnergyRef();

}
