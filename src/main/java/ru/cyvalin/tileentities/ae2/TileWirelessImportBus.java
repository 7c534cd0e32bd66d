/*
 * Pulls items from the inventory in front of the block into an AE2 network reached over a wireless
 * link. Its tick pacing matches the export bus: connection upkeep, a staggered security check,
 * pulse or ten-tick pacing, then power. The target's slots are walked in order, and each simulated
 * extraction is tested against the filter slots, with the result reversed when an inverter card is
 * installed. A slot's items move only after the grid's acceptance has been simulated. One budget
 * from calculateItemsToSend is shared across all slots.
 */
package ru.cyvalin.tileentities.ae2;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.config.SecurityPermissions;
import appeng.api.config.Upgrades;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.channels.IItemStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.util.item.AEItemStack;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class TileWirelessImportBus extends TileWirelessBusBase {

	/**
	 * Counts calls since the last paced work cycle; a pulse bypasses it.
	 */
	private int tickCounter = 0;

	@Override
	protected SecurityPermissions getRequiredPermission() {
		return SecurityPermissions.INJECT;
	}

	@Override
	public void func_73660_a() {
		if (field_145850_b.field_72995_K) return;

		 this.maintainConnection();
		 if (!isConnected || targetGrid == null) return;
		 // The same one-tick-in-four staggered security check as the export bus, offset by the
		 // position hash.
		 if((field_145850_b.func_82737_E() + func_174877_v().hashCode() & 3) == 0L
		 && !checkSecurity()) return;

		boolean pulse = false;
		if (pulseQueued) { pulseQueued = false; pulse = true; }
		if (isSleeping() && !pulse) return;

		if (!pulse) {
		    if(++tickCounter < 10) return;
		    tickCounter = 0;
		}

		// Power is spent before any slot is inspected.
		if (!consumePower()) return;

		IStorageGrid sg = targetGrid.getCache(IStorageGrid.class);
		if (sg == null) return;

		EnumFacing side = getForward();
		TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
		if (te == null || !te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side.func_176734_d()))
			return;

		IItemHandler target = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side.func_176734_d());
		IMEMonitor<IAEItemStack> monitor = sg.getInventory(AEApi.instance().storage().getStorageChannel(IItemStorageChannel.class));
		IActionSource src = getActionSource();

		int itemsToSend = calculateItemsToSend();
		int slotsToCheck = availableSlots();
		boolean inverter = getInstalledUpgrades(Upgrades.INVERTER) > 0;

		boolean hasFilters = false;
		// When every filter slot is empty, any item passes and the inverter has no effect.
		for (int i = 0; i < slotsToCheck; i++) {
			if (!filterInventory.getStackInSlot(i).func_190926_b()) {
				hasFilters = true;
				break;
			}
		}

		// Stops once the budget is used up or the slots run out; each slot gives at most 64 per
		// attempt.
		for (int slot = 0; slot < target.getSlots() && itemsToSend > 0; slot++) {
			ItemStack extracted = target.extractItem(slot, Math.min(itemsToSend, 64), true);
			if (extracted.func_190926_b()) continue;

			if (hasFilters) {
				boolean matches = false;
				for (int i = 0; i < slotsToCheck; i++) {
					ItemStack filter = filterInventory.getStackInSlot(i);
					if (!filter.func_190926_b() && matchesFilter(filter, extracted)) {
						matches = true;
						break;
					}
				}
				// Without an inverter, items that match nothing are skipped; with an inverter,
				// matching items are skipped.
				if (matches == inverter) continue;
			}

			IAEItemStack aeStack = AEItemStack.fromItemStack(extracted);
			if (aeStack == null) continue;

			// The grid's acceptance is simulated first. The bus then extracts that count and injects
			// what really came out; what the grid still refuses goes back into the inventory.
			// Example: 64 simulated, grid refuses 10, budget 32: canInsert is 54 and 32 are moved,
			// leaving a budget of 0.
			IAEItemStack notInserted = monitor.injectItems(aeStack, Actionable.SIMULATE, src);
			long canInsert = extracted.func_190916_E() - (notInserted == null ? 0 : notInserted.getStackSize());
			if (canInsert > 0) {
				int toExtract = (int) Math.min(canInsert, itemsToSend);
				ItemStack taken = target.extractItem(slot, toExtract, false);
				// If the real extraction yields nothing, the slot is skipped and the budget is
				// left unchanged.
				if (taken.func_190926_b()) continue;
				IAEItemStack refused = monitor.injectItems(AEItemStack.fromItemStack(taken), Actionable.MODULATE, src);
				// Refused items go back into the inventory through insertItem, which may place
				// them in any slot that accepts them.
				if (refused != null) ItemHandlerHelper.insertItem(target, refused.createItemStack(), false);
				// The budget drops only by what the grid actually kept.
				itemsToSend -= taken.func_190916_E() - (refused == null ? 0 : (int) refused.getStackSize());
			}
		}
	}
}
