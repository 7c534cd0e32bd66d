// Stand-in for Forge's Capability: a typed key for what a tile, item or entity offers.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    public String getName() { return name; }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) { return (R) instance; }

    @Override
    public String toString() { return name; }
}
