package ru.cyvalin.config;

import net.minecraftforge.common.config.Config;

import ru.cyvalin.Reference;

/**
 * Settings of the mod, one field per setting the code reads; Forge keeps them in the mod's config
 * file.
 */
@Config(modid = Reference.MOD_ID)
public class ConfigWI {
    // Auto energy dispatcher
    public static double maxStorageEnergyDispatcher = 1.0E7D;
    public static int energyDispatcherTier = 5;

    // Universal and machine chargers
    public static double maxStorageMachinesCharger = 1.0E7D;
    public static int machinesChargerTier = 5;

    // Chargepad: half of this value is its buffer
    public static double maxEnergyChargepad = 2.0E6D;

    // Solar machines, EU per tick
    public static double dayPowerSolarMachines = 8.0D;
    public static double nightPowerSolarMachines = 1.0D;

    // Wireless molecular transformer
    public static double maxCapacityWirelessMolecularTransformer = 1.0E7D;

    // Wireless ME vajra
    public static int maxChargeVajra = 10000000;
    public static boolean enableVajraChatMsgs = true;
    public static int fortuneLevel = 3;

    // Overlay of held and worn items
    public static boolean allowDisplaying = true;
    public static int xPosCurrentItem = 2;
    public static int yPosCurrentItem = 2;
    public static int xPosRenderArmor = 2;
    public static int yPosRenderArmor = 30;
}
