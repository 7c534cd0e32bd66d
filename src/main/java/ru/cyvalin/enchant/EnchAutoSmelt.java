/*
 * Adds an auto-smelting enchantment that swaps block drops for their furnace results. A single
 * instance is built when the class loads. Its constructor registers that instance on the Forge
 * event bus, so handleHarvestDropsEvent runs for every harvest. Other methods restrict the
 * enchantment to ItemTool stacks and rule out combining it with Enchantments.field_185306_r. When
 * the held item carries the enchantment, each drop with a FurnaceRecipes result is replaced by
 * that result. Its size comes either from the fortune level or from the recipe count.
 */
package ru.cyvalin.enchant;

import java.util.Random;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EnchAutoSmelt extends Enchantment {
    public static ItemStack getSmeltedItemStack(ItemStack in){
        // An empty lookup result maps to ItemStack.field_190927_a. A caller can therefore test the
        // result with func_190926_b alone, as the drop handler does.
        ItemStack out = FurnaceRecipes.func_77602_a().func_151395_a(in);
        return (out.func_190926_b()? ItemStack.field_190927_a: out.func_77946_l());
    }
    /**
     * Creating this instance runs the private constructor once, which is the only place the
     * event-bus registration happens.
     */
    public static final EnchAutoSmelt smeltInstance = new EnchAutoSmelt();

    private EnchAutoSmelt() {
        // Rarity RARE and type DIGGER, with every EntityEquipmentSlot value passed as the
        // applicable slots.
        super(Enchantment.Rarity.RARE, EnumEnchantmentType.DIGGER, EntityEquipmentSlot.values());
        this.setRegistryName("cyvalin:autosmelt");
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * The value is 15 for every level, and func_77317_b below adds 50 to it, so both values ignore
     * the level argument.
     */
    public int func_77321_a(int level) {
        return 15;
    }
    public int func_77317_b(int level) {
        return this.func_77321_a(level) + 50;
    }
    /**
     * Returns 1 on every call.
     */
    public int func_77325_b() {
        return 1;
    }
    @Override
    public String func_77320_a() {
        return "enchantment.wi.autosmelting";
    }
    /**
     * Only stacks whose item is an ItemTool pass. canApplyAtEnchantingTable delegates here, so
     * both checks always agree.
     */
    public boolean func_92089_a(ItemStack stack) {
        return stack.func_77973_b() instanceof ItemTool;
    }
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return this.func_92089_a(stack);
    }
    @Override
    public boolean func_77326_a(Enchantment ench) {
        // Keeps the superclass rule and additionally refuses Enchantments.field_185306_r.
        return super.func_77326_a(ench) && ench!= Enchantments.field_185306_r;
    }
    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }

    @SubscribeEvent
    public void handleHarvestDropsEvent(BlockEvent.HarvestDropsEvent event){
        EntityPlayer player = event.getHarvester();
        World world = event.getWorld();
        // The world's own random source is used when a world is present; otherwise a fresh Random
        // is created for this event.
        Random rand = (world!=null?world.field_73012_v:new Random());

        // Drops without a harvesting player, or harvested with silk touch, are left untouched.
        if (player == null || event.isSilkTouching()) {
            return;
        }
        // Only the stack from player.func_184614_ca is checked, so the enchantment on any other
        // held item has no effect.
        ItemStack tool = player.func_184614_ca();

        int encSmelting = EnchantmentHelper.func_77506_a(EnchAutoSmelt.smeltInstance, tool);
        if (encSmelting > 0) { // smelt logic
            try {
                // replaceAll rewrites the drop list in place. Each element is either its smelted
                // copy or the original stack when no recipe exists.
                event.getDrops().replaceAll(stack -> {
                    if (stack.func_190926_b()) return stack;
                    ItemStack result = stack;
                    ItemStack smelted = getSmeltedItemStack(result);
                    int fortuneLevel = event.getFortuneLevel();
                    // Extra yield: with fortune 3, nextInt(5) - 1 gives -1..3, clamped to 0..3, so
                    // the stack size becomes 1 to 4. At fortune 0 each dropped item gives the recipe's
                    // count.
                    int count = rand.nextInt(fortuneLevel + 2) - 1;
                    if (count < 0)
                        count = 0;
                    if (!smelted.func_190926_b()) {
                        // With fortune the size is count+1 and ignores both the recipe count and
                        // the dropped stack size. Without fortune, a recipe count of 1 and a
                        // dropped stack of 2 give 2.
                        if (fortuneLevel > 0) {
                            smelted.func_190920_e(count+1);
                        } else {
                            smelted.func_190920_e(smelted.func_190916_E() * stack.func_190916_E());
                        }
                        result = smelted;
                    }
                    return result;
                });
            } catch (Throwable ignored) {}
        }
    }
}
