// Stand-in for Minecraft's Item (with Forge's additions): one kind of item and its hooks.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    /** The empty item (Items.AIR). */
    public static final Item AIR = new Item();

    /** maxStackSize */
    protected int field_77777_bU = 64;
    private int maxDamage;
    /** hasSubtypes */
    protected boolean field_77787_bX;
    private CreativeTabs tabToDisplayOn;
    private String unlocalizedName;

    /** getItemFromBlock */
    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item == null ? AIR : item;
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        tabToDisplayOn = tab;
        return this;
    }

    /** getCreativeTab */
    public CreativeTabs func_77640_w() { return tabToDisplayOn; }

    /** isInCreativeTab */
    protected boolean func_194125_a(CreativeTabs tab) { return tab == CreativeTabs.field_78027_g || tab == func_77640_w(); }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_77658_a() { return "item." + unlocalizedName; }

    /** getUnlocalizedName of a stack */
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }

    /** getItemStackDisplayName */
    public String func_77653_i(ItemStack stack) {
        return net.minecraft.util.text.translation.I18n.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        field_77777_bU = size;
        return this;
    }

    /** getItemStackLimit */
    public int getItemStackLimit(ItemStack stack) { return field_77777_bU; }

    /** setMaxDamage */
    public Item func_77656_e(int damage) {
        maxDamage = damage;
        if (damage > 0) field_77787_bX = false;
        return this;
    }

    /** getMaxDamage */
    public int getMaxDamage(ItemStack stack) { return maxDamage; }

    /** isDamageable */
    public boolean func_77645_m() { return maxDamage > 0 && !field_77787_bX; }

    /** setHasSubtypes */
    public Item func_77627_a(boolean value) {
        field_77787_bX = value;
        return this;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() { return field_77787_bX; }

    /** getSubItems */
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) items.add(new ItemStack(this));
    }

    /** onItemRightClick */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /** onItemUse */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    /** Forge: called before the block is activated. */
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        return EnumActionResult.PASS;
    }

    /** onUpdate: each tick while in an inventory. */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) { }

    /** onCreated */
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) { }

    /** addInformation */
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) { }

    /** getRarity */
    public EnumRarity func_77613_e(ItemStack stack) { return EnumRarity.COMMON; }

    /** hitEntity */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }

    /** onBlockDestroyed */
    public boolean func_179218_a(ItemStack stack, World world, net.minecraft.block.state.IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }

    /** getIsRepairable */
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) { return false; }

    /** Forge: the capabilities a new stack of this item carries. */
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) { return null; }

    /** Forge: whether a player may drop this stack. */
    public boolean onDroppedByPlayer(ItemStack item, EntityPlayer player) { return true; }

    @Override
    public String toString() { return "Item{" + getRegistryName() + "}"; }

    /** Forge: whether the stack may be worn in that armour place; no host item is armour, armour items say yes. */
    public boolean isValidArmor(ItemStack stack, net.minecraft.inventory.EntityEquipmentSlot armorType, Entity entity) { return false; }

    /** Forge: whether the stack, as a tool, gets drops from the block. */
    public boolean canHarvestBlock(net.minecraft.block.state.IBlockState state, ItemStack stack) { return false; }
}
