// Stand-in for IC2's ToolClass: the kinds of block an IC2 tool works on.
package ic2.core.item.tool;

public enum ToolClass {
    Axe, Pickaxe, Shovel
}
