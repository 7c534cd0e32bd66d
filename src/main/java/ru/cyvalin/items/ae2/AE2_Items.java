/*
 * Holds one item per constant and hands out its instance or stacks. buildItems must run before any
 * lookup: it creates the vajra and stores it through setInstance, which refuses a second
 * assignment. On the client it then registers models for every constant. Until then both
 * getItemStack overloads return null.
 */
package ru.cyvalin.items.ae2;

import ic2.core.block.state.IIdProvider;
import ic2.core.ref.IItemModelProvider;
import ic2.core.ref.IMultiItem;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public enum AE2_Items {

    wireless_me_vajra;

    private Item instance;

    public static void buildItems(Side side) {
        AE2_Items.wireless_me_vajra.setInstance(new WirelessMEVajra("wireless_me_vajra"));

        if (side == Side.CLIENT) {
            // Model registration is client-only, so it runs only when buildItems is called with
            // the client side.
            registerModels();
        }
    }

    @SideOnly(Side.CLIENT)
    private static void registerModels() {
        for (AE2_Items item : AE2_Items.values()) {
            ((IItemModelProvider) item.getInstance()).registerModels(null);
        }
    }

    public <T extends Item & IItemModelProvider> T getInstance() {
        return (T) this.instance;
    }

    public <T extends Item & IItemModelProvider> void setInstance(T instance) {
        if (this.instance != null) {
            throw new IllegalStateException("Duplicate instances! " + this.instance.func_77658_a() + " already exists");
        }
        this.instance = instance;
    }

    public ItemStack getItemStack() {
        // The cast picks the String overload, since a bare null would match both overloads.
        return getItemStack((String) null);
    }

    public <T extends Enum<T>> ItemStack getItemStack(String variant) {
        if (this.instance == null) {
            return null;
        }

        if ((this.instance instanceof IMultiItem<?>)) {
            IMultiItem multiItem = (IMultiItem) this.instance;
            return multiItem.getItemStack(variant);
        }
        // An item without variants accepts only a null variant; any named variant throws.
        if (variant == null) {
            return new ItemStack(this.instance);
        }
        throw new IllegalArgumentException("not applicable");
    }

    public <T extends Enum<T> & IIdProvider> ItemStack getItemStack(T variant) {
        if (this.instance == null) {
            return null;
        }

        if ((this.instance instanceof IMultiItem<?>)) {
            IMultiItem<T> multiItem = (IMultiItem<T>) this.instance;
            return multiItem.getItemStack(variant);
        }
        if (variant == null) {
            return new ItemStack(this.instance);
        }
        throw new IllegalArgumentException("Not applicable");
    }

}
