// Stand-in for IC2's PlateResourceType: the variants of IC2's plates the host's recipes use (iron and dense iron plates).
package ic2.core.item.type;

import ic2.core.block.state.IIdProvider;

public enum PlateResourceType implements IIdProvider {
    iron(0),
    dense_iron(1);

    private final int id;

    PlateResourceType(int id) { this.id = id; }

    @Override
    public String getName() { return name(); }

    @Override
    public int getId() { return id; }
}
