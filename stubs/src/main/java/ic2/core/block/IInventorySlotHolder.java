// Stand-in for IC2's IInventorySlotHolder: what holds inventory slots, a tile or a hand-held item.
package ic2.core.block;

import ic2.core.block.invslot.InvSlot;

public interface IInventorySlotHolder<P extends IInventorySlotHolder<P>> {
    P getParent();

    void addInventorySlot(InvSlot slot);

    int getBaseIndex(InvSlot slot);
}
