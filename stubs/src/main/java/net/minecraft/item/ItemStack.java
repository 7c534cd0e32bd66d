// Stand-in for Minecraft's ItemStack (with Forge's capabilities): an item, a count, a damage value and an NBT tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack implements ICapabilityProvider {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;
    private ICapabilityProvider capabilities;

    public ItemStack(Block block) { this(Item.func_150898_a(block)); }

    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta) { this(item, count, meta, null); }

    public ItemStack(Item item, int count, int meta, NBTTagCompound capNBT) {
        this.item = item;
        this.stackSize = count;
        this.itemDamage = Math.max(0, meta);
        // Only the item's own provider is kept here, while the game's ItemStack also gathers
        // capabilities that event handlers attach.
        if (item != null && item != Item.AIR) this.capabilities = item.initCapabilities(this, capNBT);
    }

    /** Reads a stack saved by writeToNBT. */
    public ItemStack(NBTTagCompound nbt) {
        // A saved "ForgeCaps" compound is ignored here and null is passed on, whereas the game
        // hands it to the new stack's capabilities.
        this(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id"))), nbt.func_74771_c("Count"), nbt.func_74765_d("Damage"));
        if (nbt.func_150297_b("tag", 10)) stackTagCompound = nbt.func_74775_l("tag").func_74737_b();
    }

    /** isEmpty */
    public boolean func_190926_b() {
        // The game's isEmpty also counts a damage value outside -32768 to 65535 as empty; this
        // stub checks only the item and the count.
        return this == field_190927_a || item == null || item == Item.AIR || stackSize <= 0;
    }

    /** getItem */
    public Item func_77973_b() { return func_190926_b() ? Item.AIR : item; }

    /** getCount */
    public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }

    /** setCount */
    public void func_190920_e(int count) { stackSize = count; }

    /** grow */
    public void func_190917_f(int n) { stackSize += n; }

    /** shrink */
    public void func_190918_g(int n) { stackSize -= n; }

    /** splitStack */
    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(n);
        func_190918_g(n);
        return split;
    }

    /** getMetadata */
    public int func_77960_j() { return itemDamage; }

    /** getItemDamage */
    public int func_77952_i() { return itemDamage; }

    /** setItemDamage */
    public void func_77964_b(int damage) { itemDamage = Math.max(0, damage); }

    /** getMaxDamage */
    public int func_77958_k() { return func_77973_b().getMaxDamage(this); }

    /** isItemStackDamageable */
    public boolean func_77984_f() { return !func_190926_b() && func_77973_b().func_77645_m(); }

    /** isItemDamaged */
    public boolean func_77951_h() { return func_77984_f() && itemDamage > 0; }

    /** getMaxStackSize */
    public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }

    /** isStackable */
    public boolean func_77985_e() { return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h()); }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() { return stackTagCompound; }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound nbt) { stackTagCompound = nbt; }

    /** hasTagCompound */
    public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }

    /** copy */
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
        return copy;
    }

    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) stackSize);
        nbt.func_74777_a("Damage", (short) itemDamage);
        // Unlike the game, no "ForgeCaps" compound is written, so capability state is lost on a
        // save and reload through this stub.
        if (stackTagCompound != null) nbt.func_74782_a("tag", stackTagCompound.func_74737_b());
        return nbt;
    }

    /** getUnlocalizedName */
    public String func_77977_a() { return func_77973_b().func_77667_c(this); }

    /** getDisplayName */
    public String func_82833_r() {
        // The game also checks "LocName" in the display tag before falling back to the item's
        // name; this stub reads only "Name".
        if (stackTagCompound != null && stackTagCompound.func_74775_l("display").func_150297_b("Name", 8)) {
            return stackTagCompound.func_74775_l("display").func_74779_i("Name");
        }
        return func_77973_b().func_77653_i(this);
    }

    /** getRepairCost */
    public int func_82838_A() { return func_77942_o() ? stackTagCompound.func_74762_e("RepairCost") : 0; }

    /** setRepairCost */
    public void func_82841_c(int cost) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        stackTagCompound.func_74768_a("RepairCost", cost);
    }

    /** getEnchantmentTagList */
    public NBTTagList func_77986_q() { return stackTagCompound == null ? new NBTTagList() : stackTagCompound.func_150295_c("ench", 10); }

    /** isItemEqual: same item and damage. */
    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage;
    }

    /** areItemsEqual */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        return a == b || !a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b);
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        // The game also requires the two stacks' capabilities to be compatible; this stub compares
        // only the tags.
        return a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound);
    }

    /** areItemStacksEqual */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.stackSize == b.stackSize && a.func_77969_a(b) && func_77970_a(a, b);
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return !func_190926_b() && capabilities != null && capabilities.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return func_190926_b() || capabilities == null ? null : capabilities.getCapability(capability, facing);
    }

    /**
     * The middle part is the item's toString, "Item{registry name}", rather than the unlocalized
     * name the game prints.
     */
    @Override
    public String toString() { return stackSize + "x" + func_77973_b() + "@" + itemDamage; }
}
