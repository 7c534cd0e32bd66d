/*
 * Declares four operations that a wireless handler provides: moving energy from a panel into a
 * storage, checking and measuring a storage's free energy, and a panel's minimum extracted energy.
 */
package ru.cyvalin.api.wireless;

import ru.cyvalin.api.IWirelessPanel;
import ru.cyvalin.api.IWirelessStorage;

public interface IWirelessHandler {

    void transferEnergyWirelessly(IWirelessPanel panel, IWirelessStorage storage);

    boolean isFreeEnergyInStorage(IWirelessStorage storage);

    double getFreeEnergyInStorage(IWirelessStorage storage);

    double getMinimumExtractedEnergy(IWirelessPanel panel);
}
