/*
 * Methods an owned energy storage exposes: capacity, current energy, adding energy, channel and
 * owner profile.
 */
package ru.cyvalin.api;

import com.mojang.authlib.GameProfile;

public interface IWirelessStorage {

    double getMaxCapacityOfStorage();

    double getCurrentEnergyInStorage();

    double addEnergy(double energyToAdd);

    int getChannel();

    GameProfile getOwner();
}
