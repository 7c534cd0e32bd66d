// Stand-in for IC2's CraftingResourceType: the variants of IC2's crafting item the mod uses (scrap, the matter fabricator's amplifier).
package ic2.core.item.type;

import ic2.core.block.state.IIdProvider;

public enum CraftingResourceType implements IIdProvider {
    scrap(0);

    private final int id;

    CraftingResourceType(int id) { this.id = id; }

    @Override
    public String getName() { return name(); }

    @Override
    public int getId() { return id; }
}
