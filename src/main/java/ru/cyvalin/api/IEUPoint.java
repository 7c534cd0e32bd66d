/*
 * An IC2 energy endpoint on an owned channel, with transmission and mode flags.
 */
package ru.cyvalin.api;

import ic2.core.block.comp.Energy;

public interface IEUPoint extends IHasEnergyChannel, IHasOwner {

	Energy getEnergy();

	boolean isTransmittingEnergy();

	boolean isEnergySendingMode();

	boolean isModePublic();

}
