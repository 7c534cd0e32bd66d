// Stand-in for IC2's ItemMulti: one item whose variants are the constants of a type enum, told apart by metadata.
package ic2.core.item;

import ic2.core.block.state.IIdProvider;
import ic2.core.ref.IMultiItem;
import ic2.core.ref.ItemName;
import net.minecraft.item.ItemStack;

public class ItemMulti<T extends Enum<T> & IIdProvider> extends ItemIC2 implements IMultiItem<T> {
    protected final Class<T> typeClass;

    public ItemMulti(ItemName name, Class<T> typeClass) {
        super(name);
        this.typeClass = typeClass;
        func_77627_a(true);
    }

    @Override
    public ItemStack getItemStack(T type) { return new ItemStack(this, 1, type.getId()); }

    /** The stack of the named variant, or null when there is none of that name. */
    @Override
    public ItemStack getItemStack(String variant) {
        for (T type : typeClass.getEnumConstants()) if (type.getName().equals(variant)) return getItemStack(type);
        return null;
    }

    /** The variant of a stack of this item. */
    public T getType(ItemStack stack) {
        for (T type : typeClass.getEnumConstants()) if (type.getId() == stack.func_77960_j()) return type;
        return null;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        T type = getType(stack);
        return "ic2." + getRegistryName().func_110623_a() + (type == null ? "" : "." + type.getName());
    }
}
