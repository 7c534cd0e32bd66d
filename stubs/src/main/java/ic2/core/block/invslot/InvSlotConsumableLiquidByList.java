// Stand-in for IC2's InvSlotConsumableLiquidByList: a fluid container slot for the listed fluids only.
package ic2.core.block.invslot;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ic2.core.block.IInventorySlotHolder;
import net.minecraftforge.fluids.Fluid;

public class InvSlotConsumableLiquidByList extends InvSlotConsumableLiquid {
    private final Set<Fluid> fluids;

    public InvSlotConsumableLiquidByList(IInventorySlotHolder<?> base, String name, Access access, int count, InvSide preferredSide, OpType opType, Fluid... fluids) {
        super(base, name, access, count, preferredSide, opType);
        this.fluids = new HashSet<>(Arrays.asList(fluids));
    }

    @Override
    protected boolean acceptsLiquid(Fluid fluid) { return fluids.contains(fluid); }
}
