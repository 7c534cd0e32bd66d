// Stand-in for IC2's DustResourceType: the variants of IC2's dust the host's recipes use (small iron dust, stone dust).
package ic2.core.item.type;

import ic2.core.block.state.IIdProvider;

public enum DustResourceType implements IIdProvider {
    small_iron(0),
    stone(1);

    private final int id;

    DustResourceType(int id) { this.id = id; }

    @Override
    public String getName() { return name(); }

    @Override
    public int getId() { return id; }
}
