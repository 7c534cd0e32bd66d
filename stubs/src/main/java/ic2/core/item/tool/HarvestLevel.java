// Stand-in for IC2's HarvestLevel: the block harvest level of an IC2 tool.
package ic2.core.item.tool;

public enum HarvestLevel {
    Iridium
}
