/*
 * Holds an integer energy channel that can be read, set or shifted by a difference.
 */
package ru.cyvalin.api;

public interface IHasEnergyChannel {

	int getChannelEnergy();

	void setChannelEnergy(int value);

	void changeChannelEnergy(int diff);

}
