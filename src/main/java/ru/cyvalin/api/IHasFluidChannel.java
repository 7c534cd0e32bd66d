package ru.cyvalin.api;

/**
 * Designates a TE with a configurable fluid channel.
 * */
public interface IHasFluidChannel {
	
	int getChannelFluid();
	
	/**
	 * Fluid channels have only an absolute setter, with no relative change method.
	 */
	void setChannelFluid(int value);

}
