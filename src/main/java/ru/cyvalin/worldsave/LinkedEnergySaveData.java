/*
 * Stores one energy amount per player UUID as world save data, with a common cap on each amount.
 * get loads or creates the single instance under a fixed name, preferring the overworld's storage.
 * All changes go through setEnergy, which marks the data dirty so it is written back through the
 * NBT methods.
 */
package ru.cyvalin.worldsave;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;
import it.unimi.dsi.fastutil.objects.Object2DoubleOpenHashMap;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.DimensionManager;

public class LinkedEnergySaveData extends WorldSavedData
{

    /**
     * Players with no entry read as 0 because both constructors set the default return value.
     * Amounts at or below zero are removed rather than stored.
     */
    private final Object2DoubleOpenHashMap<UUID> energyMap = new Object2DoubleOpenHashMap<>();
    /**
     * The cap is applied per player in setEnergy and addEnergy. Lowering it does not trim amounts
     * already stored.
     */
    protected double maxEnergyCapacity = 1_000_000_000_000D;

    public LinkedEnergySaveData()
    {
        super("WirelessIndustry_LinkedEnergy");
        this.energyMap.defaultReturnValue(0.0D);
    }

    public LinkedEnergySaveData(String name)
    {
        super(name);
        this.energyMap.defaultReturnValue(0.0D);
    }

    public static LinkedEnergySaveData get(World world) {
        // Dimension 0 is preferred so every dimension shares one instance. The world passed in is
        // used only while dimension 0 is not loaded.
        World worldRef = DimensionManager.getWorld(0);
        if (worldRef == null) {
            worldRef = world;
        }
        if (worldRef == null) return null;
        if (worldRef.func_175693_T() == null) return null;

        // When nothing is saved under this name, a new empty instance is registered under it so
        // later calls find the same object.
        LinkedEnergySaveData data = (LinkedEnergySaveData)worldRef.func_175693_T().func_75742_a(LinkedEnergySaveData.class, "WirelessIndustry_LinkedEnergy");

        if (data == null) {
            data = new LinkedEnergySaveData();
            worldRef.func_175693_T().func_75745_a("WirelessIndustry_LinkedEnergy", data);
        }

        return data;
    }


    public double getAvailableLinkedSpace(UUID playerUUID)
    {
        // Never negative: if the cap drops below a player's stored amount, this returns 0.
        return Math.max(0.0D, getMaxLinkedCapacity() - getEnergy(playerUUID));
    }

    public double getMaxLinkedCapacity()
    {
        return this.maxEnergyCapacity;
    }

    public void setMaxLinkedCapacity(double value) {
        this.maxEnergyCapacity = value;
    }

    public double getEnergy(UUID playerUUID)
    {
        return this.energyMap.getDouble(playerUUID);
    }

    public void setEnergy(UUID playerUUID, double amount) {
        // Zero or negative clears the entry. The data is marked dirty only when a non-zero amount
        // was actually removed.
        if (amount <= 0.0D) {
            if (this.energyMap.removeDouble(playerUUID) != 0.0D) {
                func_76185_a();
            }
        } else if (Math.abs(getEnergy(playerUUID) - amount) > 0.001D) {
            this.energyMap.put(playerUUID, Math.min(amount, this.maxEnergyCapacity));
            func_76185_a();
        }
    }

    public double addEnergy(UUID playerUUID, double amount)
    {
        double current = getEnergy(playerUUID);
        // Clamps to the remaining space. With cap 100, current 90 and amount 25, 10 is added and
        // returned. Above a lowered cap nothing is added.
        amount = Math.max(0.0D, Math.min(this.maxEnergyCapacity - current, amount));

        setEnergy(playerUUID, current + amount);

        // setEnergy ignores a change of 0.001 or less; then nothing was added.
        return getEnergy(playerUUID) != current ? amount : 0.0D;
    }

    public void useEnergy(UUID playerUUID, double amount) {
        double current = getEnergy(playerUUID);
        // If the balance is smaller than the amount, nothing is taken, not even part of it.
        if (current >= amount) {
            setEnergy(playerUUID, current - amount);
        }
    }

    /**
     * Replaces every in-memory amount with the saved list and drops entries of zero or less.
     */
    public void func_76184_a(NBTTagCompound nbt)
    {
        this.energyMap.clear();
        NBTTagList list = nbt.func_150295_c("PlayerEnergies", 10);

        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            UUID uuid = tag.func_186857_a("UUID");
            double energy = tag.func_74769_h("Energy");
            if (energy > 0.0D) {
                this.energyMap.put(uuid, energy);
            }
        }
    }

    /**
     * Writes one compound per player under the UUID and Energy keys that the load method reads
     * back.
     */
    public NBTTagCompound func_189551_b(NBTTagCompound nbt)
    {
        NBTTagList list = new NBTTagList();
        for (Object2DoubleMap.Entry<UUID> entry : this.energyMap.object2DoubleEntrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_186854_a("UUID", entry.getKey());
            tag.func_74780_a("Energy", entry.getDoubleValue());
            list.func_74742_a(tag);
        }


        nbt.func_74782_a("PlayerEnergies", list);

        return nbt;
    }
}
