/*
 * Abstract IC2 sink that puts energy received from the network into the owner's linked store, and
 * demands the store's free space while owned. It refuses energy from any emitter that is an
 * ILinkedEnergyHolder, on every side.
 */
package ru.cyvalin.tileentities.linked;

import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.core.init.Localization;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.ILinkedEnergyHolder;

public abstract class TileLinkedSinkBase extends TileLinkedEnergyBase implements IEnergySink {
	/**
	 * Starts at the lowest tier, 1, and is shown in the tooltip and reported as the sink tier.
	 */
	protected int tierSink = 1;
	
	@Override
	@SideOnly(Side.CLIENT)
	public void addInformation(ItemStack stack, List<String> info, ITooltipFlag advanced) {
		super.addInformation(stack, info, advanced);

		info.add(Localization.translate("ic2.item.tooltip.PowerTier", tierSink));
	}

	public double getDemandedEnergy() {
		return owner != null ? getAvailableLinkedSpace() : 0;
	}

	public int getSinkTier() {
		return tierSink;
	}

	public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
		if(owner != null)
			addLinkedEnergy(amount);

		// Returns zero whether or not the store took the amount.
		return 0;
	}

	@Override
	public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing direction) {
		// не принимаем энергию от других связанных хранителей
		return !(emitter instanceof ILinkedEnergyHolder);
	}

}
