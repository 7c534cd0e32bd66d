/*
 * Sends items from an AE2 network, reached over a wireless link, into the inventory in front of
 * the block, and can ask the network to craft the filtered item when nothing moved. Each server
 * tick passes through connection upkeep, a staggered security check, pulse or ten-tick pacing and
 * a power payment before any items move. The filter slots are then scanned round-robin from
 * currentFilterSlot, and the chosen stack is looked up exactly or fuzzily. The target's room is
 * simulated before the grid extracts anything. Crafted results come back through
 * injectCraftedItems. The crafting tracker's jobs and the rotation index are saved in NBT.
 */
package ru.cyvalin.tileentities.ae2;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.config.SecurityPermissions;
import appeng.api.config.Upgrades;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.networking.crafting.ICraftingLink;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.energy.IEnergyGrid;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.channels.IItemStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.helpers.MultiCraftingTracker;
import appeng.util.InventoryAdaptor;
import appeng.util.item.AEItemStack;

import com.google.common.collect.ImmutableSet;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class TileWirelessExportBus extends TileWirelessBusBase implements ICraftingRequester {

	/**
	 * One tracker slot per filter slot: handleCrafting is keyed by the filter slot index, so the
	 * nine slots match the filter positions.
	 */
	private final MultiCraftingTracker craftingTracker = new MultiCraftingTracker(this, 9);
	private int tickCounter = 0;
	/**
	 * The next scan starts at this slot, and it is moved past each slot that gets used; with
	 * filters in slots 0 and 2, successive cycles take 0, 2, 0, 2.
	 */
	private int currentFilterSlot = 0;

	@Override
	protected SecurityPermissions getRequiredPermission() {
		return SecurityPermissions.EXTRACT;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		craftingTracker.readFromNBT(tag);
		 // When the key is absent, the rotation keeps its initial value of 0.
		 if (tag.func_74764_b("nextSlot")) {
		     currentFilterSlot = tag.func_74762_e("nextSlot");
		 }
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag) {
		// Writes into the compound that super returned, so the crafting links and the rotation are
		// stored next to the base data.
		NBTTagCompound data = super.func_189515_b(tag);
		craftingTracker.writeToNBT(data);
		 data.func_74768_a("nextSlot", currentFilterSlot);
		return data;
	}

	@Override
	public ImmutableSet<ICraftingLink> getRequestedJobs() {
		return craftingTracker.getRequestedJobs();
	}

	@Override
	public IAEItemStack injectCraftedItems(ICraftingLink aeLink, IAEItemStack items, Actionable mode) {
		// The destination is looked up again on each call, so a neighbour that was replaced or
		// removed is seen at once.
		InventoryAdaptor adaptor = getDestinationAdaptor();
		if (adaptor != null && isConnected && targetGrid != null) {
			final IEnergyGrid eg = targetGrid.getCache(IEnergyGrid.class);
			final double power = items.getStackSize();
			// The cost is one AE unit per item, scaled by the CONFIG multiplier, and mode is
			// passed through so a simulation spends no power. The 0.01 margin absorbs
			// floating-point shortfall. If power, the grid or the destination is lacking, the
			// whole stack is handed back, meaning none of it was accepted.
			if (eg != null && eg.extractAEPower(power, mode, PowerMultiplier.CONFIG) > power - 0.01) {
				if (mode == Actionable.MODULATE) {
					// The adaptor returns what it could not take, and that leftover is reported
					// back to the crafting system.
					return AEItemStack.fromItemStack(adaptor.addItems(items.createItemStack()));
				}
				return AEItemStack.fromItemStack(adaptor.simulateAdd(items.createItemStack()));
			}
		}
		return items;
	}

	@Override
	public void jobStateChange(ICraftingLink aeLink) {
		craftingTracker.jobStateChange(aeLink);
	}

	/**
	 * Returns null when there is no world or no tile entity in front. The neighbour is asked for
	 * its face opposite the bus's forward side, which is the face that touches the bus.
	 */
	private InventoryAdaptor getDestinationAdaptor() {
		if (field_145850_b == null) return null;
		final EnumFacing targetSide = getForward();
		final TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(targetSide));
		return te == null ? null : InventoryAdaptor.getAdaptor(te, targetSide.func_176734_d());
	}

	@Override
	public void func_73660_a() {
		// Only the server does any work.
		if (field_145850_b.field_72995_K) return;

		 this.maintainConnection();
		 if (!isConnected || targetGrid == null) return;
		 // Since + binds tighter than &, security is rechecked only when (world time + position
		 // hash) is a multiple of 4. That is one tick in four, and the hash spreads buses across
		 // different ticks.
		 if((field_145850_b.func_82737_E() + func_174877_v().hashCode() & 3) == 0L
		 && !checkSecurity()) return;

		boolean pulse = false;
		// A queued pulse is used up once; it skips both the sleep check and the ten-tick wait.
		if (pulseQueued) { pulseQueued = false; pulse = true; }
		if (isSleeping() && !pulse) return;

		if (!pulse) {
		    // Without a pulse, work happens every tenth call: the counter counts 1 to 10, then
		    // resets.
		    if(++tickCounter < 10) return;
		    tickCounter = 0;
		}

		// Power is paid before it is known whether anything will move.
		if (!consumePower()) return;

		// Filter scanning
		int slotsToCheck = availableSlots();
		ItemStack filterStack = ItemStack.field_190927_a;
		int filterSlot = -1;
		// The scan wraps around from the saved index. For example, with 4 slots and
		// currentFilterSlot 3, the slots are checked in the order 3, 0, 1, 2. The modulo keeps the
		// index in range even if the slot count has shrunk. With no slots, the loop never runs and
		// the method returns below.
		for (int i = 0; i < slotsToCheck; i++) {
			int index = (currentFilterSlot + i) % slotsToCheck;
			ItemStack slotStack = filterInventory.getStackInSlot(index);
			if (!slotStack.func_190926_b()) {
				filterSlot = index;
				filterStack = slotStack;
				currentFilterSlot = (index + 1) % slotsToCheck;
				break;
			}
		}
		if (filterSlot < 0) return;

		IStorageGrid sg = targetGrid.getCache(IStorageGrid.class);
		if (sg == null) return;

		IMEMonitor<IAEItemStack> monitor = sg.getInventory(AEApi.instance().storage().getStorageChannel(IItemStorageChannel.class));
		IActionSource src = getActionSource();
		EnumFacing side = getForward();
		TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
		// Without an item-handler capability on the touching face, neither export nor crafting
		// happens this cycle.
		if (te == null || !te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side.func_176734_d()))
			return;

		IItemHandler target = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side.func_176734_d());
		// This adaptor is only used for the crafting request below; the move itself uses target.
		InventoryAdaptor destination = InventoryAdaptor.getAdaptor(te, side.func_176734_d());
		long itemsToSend = calculateItemsToSend();

		boolean fuzzy = getInstalledUpgrades(Upgrades.FUZZY) > 0;
		IAEItemStack request = AEItemStack.fromItemStack(filterStack);
		IAEItemStack available = null;

		if (fuzzy) {
			// Fuzzy mode takes the first stored stack, in the storage list's order, that has a
			// positive count and matches the filter under the configured fuzzy mode.
			for (IAEItemStack stored : monitor.getStorageList().findFuzzy(request, getFuzzyMode())) {
				if (stored.getStackSize() > 0) {
					available = stored.copy();
					break;
				}
			}
			if (available != null) {
				// The chosen stack is capped to the per-cycle budget, and then its extraction is
				// simulated.
				available.setStackSize(Math.min(available.getStackSize(), itemsToSend));
				available = monitor.extractItems(available, Actionable.SIMULATE, src);
			}
		} else {
			IAEItemStack req = request.copy();
			// Only the filter's item identity matters; its own stack size is replaced by the
			// budget.
			req.setStackSize(itemsToSend);
			available = monitor.extractItems(req, Actionable.SIMULATE, src);
		}

		long inserted = 0;
		// The target's room is simulated first. The grid then gives up that count, the target
		// receives only what the grid gave, and what it still refuses goes back to the network.
		if (available != null && available.getStackSize() > 0) {
			ItemStack toInsert = available.createItemStack();
		 	ItemStack remainder = ItemHandlerHelper.insertItem(target, toInsert, true);
			// inserted is the part the target would accept. For example, with 32 available and
			// room for 20, the remainder is 12 and inserted is 20.
			inserted = toInsert.func_190916_E() - remainder.func_190916_E();
 			if (inserted > 0) {
				IAEItemStack given = monitor.extractItems(available.copy().setStackSize(inserted), Actionable.MODULATE, src);
				// The real extraction can return less than the simulation did, so inserted becomes
				// the count actually given.
				inserted = given == null ? 0 : given.getStackSize();
				if (inserted > 0) {
					remainder = ItemHandlerHelper.insertItem(target, given.createItemStack(), false);
					if (!remainder.func_190926_b()) monitor.injectItems(AEItemStack.fromItemStack(remainder), Actionable.MODULATE, src);
				}
			}
		}

		// Crafting request
		if (inserted <= 0 && destination != null && getInstalledUpgrades(Upgrades.CRAFTING) > 0) {
			// A crafting job is requested only when nothing moved this cycle, a destination
			// adaptor exists and a crafting card is installed.
			ICraftingGrid cg = targetGrid.getCache(ICraftingGrid.class);
			if (cg != null) {
				// The request is tied to filterSlot in the tracker and sized to this cycle's
				// budget, with the filter stack as the item wanted.
				craftingTracker.handleCrafting(
				    filterSlot,
				    itemsToSend,
				    request,
				    destination,
				    field_145850_b,
				    targetGrid,
				    cg,
				    src
				);
			}
		}
	}
}
