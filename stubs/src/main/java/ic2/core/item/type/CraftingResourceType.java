// Stand-in for IC2's CraftingResourceType: the variants of IC2's crafting item the mod uses (scrap, the matter fabricator's amplifier; circuits and plates in its recipes).
package ic2.core.item.type;

import ic2.core.block.state.IIdProvider;

public enum CraftingResourceType implements IIdProvider {
    circuit(1), advanced_circuit(2), alloy(3), iridium(4), carbon_plate(5), scrap(23);

    private final int id;

    CraftingResourceType(int id) { this.id = id; }

    @Override
    public String getName() { return name(); }

    @Override
    public int getId() { return id; }
}
