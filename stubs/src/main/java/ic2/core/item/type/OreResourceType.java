// Stand-in for IC2's OreResourceType: the metals of IC2's crushed and purified crushed ores the host's recipes use.
package ic2.core.item.type;

import ic2.core.block.state.IIdProvider;

public enum OreResourceType implements IIdProvider {
    iron(0);

    private final int id;

    OreResourceType(int id) { this.id = id; }

    @Override
    public String getName() { return name(); }

    @Override
    public int getId() { return id; }
}
