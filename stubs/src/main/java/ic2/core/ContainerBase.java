// Stand-in for IC2's ContainerBase: the container of an IC2 inventory, with its shift-click rules.
package ic2.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public abstract class ContainerBase<T extends IInventory> extends Container {
    public final T base;

    public ContainerBase(T base) { this.base = base; }

    @Override
    public boolean func_75145_c(EntityPlayer player) { return base.func_70300_a(player); }

    @Override
    public void func_75134_a(EntityPlayer player) {
        if (base instanceof IHasGui) ((IHasGui) base).onGuiClosed(player);
        super.func_75134_a(player);
    }

    /** The fields of the base the client is kept told of. */
    public List<String> getNetworkedFields() { return new ArrayList<>(); }

    /** A named event from the other side. */
    public void onContainerEvent(String event) { }

    /** Shift-click: from the player's inventory into the base's slots, or back. */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot from = field_75151_b.get(index);
        if (from == null || !from.func_75216_d()) return ItemStack.field_190927_a;
        ItemStack stack = from.func_75211_c();
        ItemStack before = stack.func_77946_l();
        boolean fromPlayer = from.field_75224_c instanceof InventoryPlayer;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (Slot to : field_75151_b) {
                if (stack.func_190926_b()) break;
                if (to == from || (to.field_75224_c instanceof InventoryPlayer) == fromPlayer || !to.func_75214_a(stack)) continue;
                ItemStack there = to.func_75211_c();
                int limit = Math.min(to.func_178170_b(stack), stack.func_77976_d());
                if (pass == 0 && !there.func_190926_b() && there.func_77969_a(stack) && ItemStack.func_77970_a(there, stack)) {
                    int n = Math.min(stack.func_190916_E(), limit - there.func_190916_E());
                    if (n > 0) {
                        there.func_190917_f(n);
                        stack.func_190918_g(n);
                        to.func_75218_e();
                    }
                } else if (pass == 1 && there.func_190926_b()) {
                    to.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), limit)));
                }
            }
        }
        if (stack.func_190926_b()) from.func_75215_d(ItemStack.field_190927_a);
        else from.func_75218_e();
        return stack.func_190916_E() == before.func_190916_E() ? ItemStack.field_190927_a : before;
    }
}
