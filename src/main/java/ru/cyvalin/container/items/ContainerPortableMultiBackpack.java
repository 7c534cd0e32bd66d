/*
 * Builds a tabbed container over a held backpack inventory. Tab 0 holds a charge slot and the
 * storage rows, tab 1 holds a 3x3 crafting grid with its output and a two-input repair station
 * with its output, and the player's slots sit below. Changes to the grid or the repair inputs
 * reach func_75130_a, which recomputes the matching output. On the server each func_75142_b ticks
 * charging, sends syncedUid and maximumCost to the client by field name when they change, then
 * resends the backpack's own stack. On the client func_75141_a adopts an incoming stack whose uid
 * matches syncedUid.
 */
package ru.cyvalin.container.items;

import ic2.core.IC2;
import ic2.core.util.StackUtil;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.world.World;

import ru.cyvalin.items.inv.HandHeldMultiBackpack;
import ru.cyvalin.slot.SlotChargeWI;
import ru.cyvalin.slot.SlotTab;
import ru.cyvalin.slot.SlotTabCrafting;

public class ContainerPortableMultiBackpack extends ContainerTabHHI<HandHeldMultiBackpack> {
	
	public final SlotChargeWI chargeSlot;
	
	public InventoryCrafting craftMatrix = new InventoryCrafting(this, 3, 3);
    public InventoryCraftResult craftResult = new InventoryCraftResult();
    private final EntityPlayer player;
    public final SlotTabCrafting craftResultSlot;
    /**
     * Uid of the backpack as last sent to the client; it is sent by the name "syncedUid", so
     * renaming the field breaks the sync.
     */
    public int syncedUid;
    /**
     * Slot 0 takes the item to repair and slot 1 the material; the override recomputes the output
     * and broadcasts on every change to either slot.
     */
    public final InventoryBasic repairInput = new InventoryBasic("Repair", true, 2) {
    	public void func_70296_d() {
            super.func_70296_d();
            onRepairMatrixChanged();
        }
    };

    public final InventoryCraftResult repairResult = new InventoryCraftResult();
    public Slot repairResultSlot;
    /**
     * Level cost of the current repair output, also sent by field name; zero means nothing can be
     * taken.
     */
    public int maximumCost;
    /**
     * Last maximumCost value sent to the client, so unchanged costs are not resent.
     */
    private int prevMaximumCost;
    /**
     * Material units the current output will consume, read when the output is taken.
     */
    private int materialCost;
    
    public SlotTab repairInputSlot1, repairInputSlot2;

	public ContainerPortableMultiBackpack(EntityPlayer player, HandHeldMultiBackpack inventory, final int invSize) {
		super(inventory);
		this.player = player;
		syncedUid = inventory.getUid();
		// Inventory index 0 is the charge slot, so the storage slots below start at index 1.
		this.func_75146_a(this.chargeSlot = new SlotChargeWI(inventory, 0, 80, 21, 4, this, 0));
        
        // Only full rows of nine get slots: with invSize 46, (46-1)/9 = 5 rows cover indices 1 to
        // 45.
        for(int row = 0; row < (invSize-1)/9; row++) {
            for(int col = 0; col < 9; col++) {
                func_75146_a(new SlotTab(inventory, col + row * 9 + 1, 8 + col * 18, 51 + row * 18, this, 0));
            }
        }
        
        // The last argument 1 puts the crafting and repair slots on the tab apart from the storage
        // slots' 0.
        func_75146_a(craftResultSlot = new SlotTabCrafting(player, craftMatrix, craftResult, 0, 116, 45, this, 1));
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                func_75146_a(new SlotTab(craftMatrix, j + i * 3, 30 + j * 18, 27 + i * 18, this, 1));
            }
        }
        
        func_75146_a(repairInputSlot1 = new SlotTab(repairInput, 0, 30, 95, this, 1));
        func_75146_a(repairInputSlot2 = new SlotTab(repairInput, 1, 66, 95, this, 1));
        func_75146_a(this.repairResultSlot = new SlotTab(repairResult, 0, 116, 95, this, 1) {
        	// Nothing can be placed into the repair output.
        	public boolean func_75214_a(ItemStack stack) {
                return false;
            }

            public boolean func_82869_a(EntityPlayer playerIn) {
                if (!super.func_82869_a(playerIn)) return false;
                // The output can be taken only if the player has the capability flag or at least
                // maximumCost levels, the cost is above zero and the slot holds an item.
                return (playerIn.field_71075_bZ.field_75098_d || playerIn.field_71068_ca >= ContainerPortableMultiBackpack.this.maximumCost) && (ContainerPortableMultiBackpack.this.maximumCost > 0) && (this.func_75216_d());
            }

            // Taking the output charges maximumCost levels unless the capability flag is set,
            // clears the tool, and removes materialCost units of material, emptying the slot when
            // there are not more units than that: 5 units with a cost of 2 leave 3, while 2 with a
            // cost of 2 leave none.
            public ItemStack func_190901_a(EntityPlayer thePlayer, ItemStack stack) {
            	if (!thePlayer.field_71075_bZ.field_75098_d) {
                    thePlayer.func_82242_a(-ContainerPortableMultiBackpack.this.maximumCost);
                }

                // The cost is read before slot 0 is cleared, because each write to repairInput
                // reruns updateRepairOutput, which resets materialCost to zero.
                final int cost = ContainerPortableMultiBackpack.this.materialCost;
                ContainerPortableMultiBackpack.this.repairInput.func_70299_a(0, ItemStack.field_190927_a);

                final ItemStack mat = ContainerPortableMultiBackpack.this.repairInput.func_70301_a(1);
                if (!mat.func_190926_b() && mat.func_190916_E() > cost) {
                    mat.func_190918_g(cost);
                    ContainerPortableMultiBackpack.this.repairInput.func_70299_a(1, mat);
                } else {
                    ContainerPortableMultiBackpack.this.repairInput.func_70299_a(1, ItemStack.field_190927_a);
                }

                // Zeroing the cost makes the next broadcast tell the client the output is no
                // longer payable.
                ContainerPortableMultiBackpack.this.maximumCost = 0;
                
                
                return stack;
            }
        });
		
		addPlayerInventorySlots(player, 227);
	}
	
	/**
	 * Recomputes the crafting output on the server for a server-side player only. An empty grid
	 * yields an empty result without a recipe lookup, and the result is sent straight to the
	 * client for craftResultSlot's container index.
	 */
	public void func_192389_a(final World worldIn, final EntityPlayer playerIn, final InventoryCrafting inventoryIn, final InventoryCraftResult inventoryResult) {
        if (worldIn.field_72995_K) return;
        if (!(playerIn instanceof EntityPlayerMP)) return;

        ItemStack itemstack = ItemStack.field_190927_a;

        if (!inventoryIn.func_191420_l()) {
            itemstack = CraftingManager.func_82787_a(inventoryIn, worldIn);
        }

        inventoryResult.func_70299_a(0, itemstack);
        ((EntityPlayerMP) playerIn).field_71135_a.func_147359_a(new SPacketSetSlot(field_75152_c, craftResultSlot.field_75222_d, itemstack));

    }
	
	/**
	 * Routes grid changes to the crafting lookup and repair input changes to the repair
	 * calculation; other inventories are ignored.
	 */
	public void func_75130_a(IInventory inventoryIn) {
        if (inventoryIn == craftMatrix) {
            this.func_192389_a(player.field_70170_p, player, craftMatrix, craftResult);
        } else if (inventoryIn == repairInput) {
            updateRepairOutput();
        }
    }

    /**
     * Runs on every change to repairInput; the broadcast after the recompute sends the new
     * maximumCost.
     */
    private void onRepairMatrixChanged() {
        this.updateRepairOutput();
        this.func_75142_b();
    }
    
    // Anvil-like repair: each material unit restores up to a quarter of the tool's max damage
    public void updateRepairOutput() {
        final ItemStack tool = repairInput.func_70301_a(0);
        maximumCost = 0;
        materialCost = 0;

        if (tool.func_190926_b()) {
            repairResult.func_70299_a(0, ItemStack.field_190927_a);
            return;
        }

        ItemStack result = tool.func_77946_l();
        final ItemStack material = repairInput.func_70301_a(1);
        final Map<Enchantment, Integer> enchMap = EnchantmentHelper.func_82781_a(result);
        // Base cost is the tool's func_82838_A value plus the material's, or the tool's alone when
        // there is no material.
        final int repairBaseCost = tool.func_82838_A() + (material.func_190926_b() ? 0 : material.func_82838_A());
        int totalCost = 0;

        // Repair applies only with a material present, a damageable result and an item that
        // accepts this material.
        if (!material.func_190926_b() && result.func_77984_f() && result.func_77973_b().func_82789_a(tool, material)) {
            // Example: max damage 1000 gives 250 per unit; damage 600 with 5 units available uses
            // steps of 250, 250 and 100, so 3 units are used, the damage ends at 0 and
            // materialCost is 3.
            final int maxRepairPerItem = result.func_77958_k() / 4;
            int neededRepair = result.func_77952_i();
            // An undamaged tool gives no output and leaves both costs at zero.
            if (neededRepair == 0) {
                repairResult.func_70299_a(0, ItemStack.field_190927_a);
                return;
            }
            int units = 0;
            while (neededRepair > 0 && units < material.func_190916_E()) {
                final int repairStep = Math.min(maxRepairPerItem, neededRepair);
                neededRepair -= repairStep;
                units++;
            }
            result.func_77964_b(Math.max(neededRepair, 0));
            materialCost = units;
            totalCost += units;
        }

        final int finalCost = repairBaseCost + totalCost;
        // Without any repair the output is empty, though maximumCost still takes the base cost.
        if (totalCost <= 0) result = ItemStack.field_190927_a;

        maximumCost = finalCost;
        // A total of 40 or more blocks the output unless the player has the capability flag.
        if (finalCost >= 40 && !player.field_71075_bZ.field_75098_d) result = ItemStack.field_190927_a;

        if (!result.func_190926_b()) {
            // The new func_82838_A value doubles the old one plus one (0 to 1, 1 to 3, 3 to 7),
            // and the enchantments read from the copy before the repair are written back.
            result.func_82841_c(result.func_82838_A() * 2 + 1);
            EnchantmentHelper.func_82782_a(enchMap, result);
        }

        repairResult.func_70299_a(0, result);
    }
	
	/**
	 * On the server, the crafting grid and repair inputs are handed back to the player when the
	 * container closes.
	 */
	public void func_75134_a(final EntityPlayer player) {
        super.func_75134_a(player);
        if (!player.field_70170_p.field_72995_K) {
        	func_193327_a(player, player.field_70170_p, craftMatrix);
        	func_193327_a(player, player.field_70170_p, repairInput);
        }
    }

    /**
     * Both output slots are refused here, whatever the superclass would allow.
     */
    public boolean func_94530_a(ItemStack stack, Slot slotIn) {
        return slotIn.field_75224_c != craftResult && slotIn.field_75224_c != repairResult && super.func_94530_a(stack, slotIn);
    }
    
    public void func_75141_a(int slotID, ItemStack stack) {
        super.func_75141_a(slotID, stack);
        // On the client, a stack of the backpack's item that carries this container's synced "uid"
        // replaces base's stack, so the client tracks the server copy.
        if (this.player.field_70170_p.field_72995_K && !stack.func_190926_b() && stack.func_77973_b() == base.getContainerStack().func_77973_b()) {
            final NBTTagCompound nbt = stack.func_77978_p();
            if (nbt == null) return;
            if (nbt.func_74764_b("uid") && nbt.func_74762_e("uid") == syncedUid) base.setContainerStack(stack);
        }
    }

    /**
     * Charging and field syncs run before super.func_75142_b sends slot changes, and the backpack
     * stack is resent after it so that its packet arrives last.
     */
    public void func_75142_b() {
        if (IC2.platform.isSimulating()) {
            base.tickCharging();

            final int currentUid = base.getUid();
            if (currentUid != syncedUid) {
                syncedUid = currentUid;
                IC2.network.get(true).sendContainerField(this, "syncedUid");
            }

            if (maximumCost != prevMaximumCost) {
                prevMaximumCost = maximumCost;
                IC2.network.get(true).sendContainerField(this, "maximumCost");
            }
        }

        super.func_75142_b();
        if (IC2.platform.isSimulating()) {
            syncBackpackStack();
        }
    }
    
    /**
     * Resends the backpack stack to a server-side player: Integer.MIN_VALUE means no location and
     * sends nothing; -1 means the cursor holds it, sent as slot -1; any other index is looked up
     * among this container's player-inventory slots.
     */
    private void syncBackpackStack() {
        if (!(player instanceof EntityPlayerMP)) {
            return;
        }
        int backpackIndex = base.getPlayerInventoryIndex();
        if (backpackIndex == Integer.MIN_VALUE) {
            return;
        }
        if (backpackIndex == -1) {
            ItemStack cursorStack = player.field_71071_by.func_70445_o();
            if (!StackUtil.isEmpty(cursorStack)) {
                ((EntityPlayerMP) player).field_71135_a.func_147359_a(new SPacketSetSlot(-1, -1, cursorStack));
            }
            return;
        }
        final ItemStack backpackStack = player.field_71071_by.func_70301_a(backpackIndex);
        if (StackUtil.isEmpty(backpackStack)) return;

        for (Slot slot : field_75151_b) {
            if (slot.field_75224_c != player.field_71071_by || slot.getSlotIndex() != backpackIndex) continue;
            ((EntityPlayerMP) player).field_71135_a.func_147359_a(new SPacketSetSlot(field_75152_c, slot.field_75222_d, backpackStack));
            return;
        }
    }

    /**
     * Delegates to base so the caller can tell whether a stack is the backpack this container was
     * opened for.
     */
    public boolean isForStack(ItemStack stack) {
        return base.isThisContainer(stack);
    }

	public int getSyncedUid() {
		return syncedUid;
	}
}
