// Stand-in for IC2's TeBlock: the drop and harvest-tool kinds of tile blocks.
package ic2.core.ref;

public final class TeBlock {
    private TeBlock() { }

    public enum DefaultDrop { Self, None, Generator, Machine, AdvMachine }

    public enum HarvestTool { None, Pickaxe, Shovel, Axe, Wrench }
}
