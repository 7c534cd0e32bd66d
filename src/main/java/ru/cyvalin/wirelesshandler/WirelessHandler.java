package ru.cyvalin.wirelesshandler;

import ru.cyvalin.api.IWirelessHandler;
import ru.cyvalin.api.IWirelessReceiverChannel;
import ru.cyvalin.api.IWirelessSender;

/**
  Wireless handler interface IMPL.
  Default energy transfer loss - 0%
*/
public class WirelessHandler implements IWirelessHandler {
	@Override
	public double getFreeEnergyInReceiver(IWirelessReceiverChannel tile) {
		return tile.getMaxEnergyCapacity() - tile.getCurrentEnergy();
	}

	@Override
	public void transferEnergyWirelessly(IWirelessSender sender, IWirelessReceiverChannel receiver) {
		// Skips the transfer when the receiver is not receiving, the channels differ, or the
		// receiver has no free space.
		if (!receiver.isReceiving() || sender.getChannelEnergy() != receiver.getChannelEnergy() || !isFreeEnergyInReceiver(receiver)) return;
		// The sender loses the amount that addEnergy returns, not the amount offered.
		sender.extractEnergy(receiver.addEnergy(getMinimumExtractedEnergy(sender)));
	}

	/**
	 * Default energy transfer handling method.
	 * @return minimum, that you can extract from sender by one transfer.
	 */
	@Override
	public double getMinimumExtractedEnergy(IWirelessSender sender) {
		// For example, a limit of 512 with 100 stored gives 100.
		return Math.min(sender.getWirelessTransferLimit(),sender.getCurrentEnergyInSender());
	}
}
