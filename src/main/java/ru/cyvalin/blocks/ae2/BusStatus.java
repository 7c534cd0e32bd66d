/*
 * Three bus states whose lowercase names serve both as the serialized name, as used for block
 * state values, and as toString.
 */
package ru.cyvalin.blocks.ae2;

import net.minecraft.util.IStringSerializable;

public enum BusStatus implements IStringSerializable {

    OFFLINE("offline"),
    NO_POWER("no_power"),
    ONLINE("online");

    private final String name;

    BusStatus(String name) {
        this.name = name;
    }

    @Override
    public String func_176610_l() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
