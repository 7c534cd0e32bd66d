// Stand-in for IC2's InvSlotUpgrade: the upgrade slots of an upgradable block; the stats the block asks for are its defaults changed by the upgrades held (each counted by stack size).
package ic2.core.block.invslot;

import ic2.api.upgrade.IEnergyStorageUpgrade;
import ic2.api.upgrade.IProcessingUpgrade;
import ic2.api.upgrade.ITransformerUpgrade;
import ic2.api.upgrade.IUpgradableBlock;
import ic2.api.upgrade.IUpgradeItem;
import ic2.core.block.IInventorySlotHolder;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class InvSlotUpgrade extends InvSlot {
    private final IUpgradableBlock block;

    public InvSlotUpgrade(IInventorySlotHolder<?> base, String name, int count) {
        super(base, name, Access.NONE, count);
        if (!(base instanceof IUpgradableBlock)) throw new IllegalArgumentException(base + " takes no upgrades");
        this.block = (IUpgradableBlock) base;
    }

    @Override
    public boolean accepts(ItemStack stack) {
        return stack.func_77973_b() instanceof IUpgradeItem && ((IUpgradeItem) stack.func_77973_b()).isSuitableFor(stack, block.getUpgradableProperties());
    }

    private double rawOperationLength(int defaultOperationLength) {
        double multiplier = 1.0D;
        int extra = 0;
        for (ItemStack stack : this) {
            if (!stack.func_190926_b() && accepts(stack) && stack.func_77973_b() instanceof IProcessingUpgrade) {
                IProcessingUpgrade upgrade = (IProcessingUpgrade) stack.func_77973_b();
                multiplier *= Math.pow(upgrade.getProcessTimeMultiplier(stack, block), stack.func_190916_E());
                extra += upgrade.getExtraProcessTime(stack, block) * stack.func_190916_E();
            }
        }
        return defaultOperationLength * multiplier + extra;
    }

    /** Ticks one operation takes, at least one. */
    public int getOperationLength(int defaultOperationLength) {
        return (int) Math.max(1L, Math.round(rawOperationLength(defaultOperationLength)));
    }

    /** Operations done in a tick: more than one only when an operation would take less than a tick. */
    public int getOperationsPerTick(int defaultOperationLength) {
        double raw = rawOperationLength(defaultOperationLength);
        return raw >= 1.0D ? 1 : (int) Math.min(64L, Math.round(1.0D / Math.max(raw, 1.0D / 64.0D)));
    }

    /** EU asked per tick of an operation. */
    public int getEnergyDemand(int defaultEnergyDemand) {
        double multiplier = 1.0D;
        int extra = 0;
        for (ItemStack stack : this) {
            if (!stack.func_190926_b() && accepts(stack) && stack.func_77973_b() instanceof IProcessingUpgrade) {
                IProcessingUpgrade upgrade = (IProcessingUpgrade) stack.func_77973_b();
                multiplier *= Math.pow(upgrade.getEnergyDemandMultiplier(stack, block), stack.func_190916_E());
                extra += upgrade.getExtraEnergyDemand(stack, block) * stack.func_190916_E();
            }
        }
        return (int) Math.round(defaultEnergyDemand * multiplier + extra);
    }

    /** The tier of energy taken. */
    public int getTier(int defaultTier) {
        int tier = defaultTier;
        for (ItemStack stack : this) {
            if (!stack.func_190926_b() && accepts(stack) && stack.func_77973_b() instanceof ITransformerUpgrade) {
                tier += ((ITransformerUpgrade) stack.func_77973_b()).getExtraTier(stack, block) * stack.func_190916_E();
            }
        }
        return tier;
    }

    /** The storage: the default and what storage upgrades add, and room for a whole upgraded operation beyond the default one's. */
    public int getEnergyStorage(int defaultEnergyStorage, int defaultOperationLength, int defaultEnergyDemand) {
        double multiplier = 1.0D;
        int extra = 0;
        for (ItemStack stack : this) {
            if (!stack.func_190926_b() && accepts(stack) && stack.func_77973_b() instanceof IEnergyStorageUpgrade) {
                IEnergyStorageUpgrade upgrade = (IEnergyStorageUpgrade) stack.func_77973_b();
                multiplier *= Math.pow(upgrade.getEnergyStorageMultiplier(stack, block), stack.func_190916_E());
                extra += upgrade.getExtraEnergyStorage(stack, block) * stack.func_190916_E();
            }
        }
        int operation = getOperationLength(defaultOperationLength) * getEnergyDemand(defaultEnergyDemand) - defaultOperationLength * defaultEnergyDemand;
        return (int) Math.min(Integer.MAX_VALUE, Math.round((defaultEnergyStorage + extra + Math.max(0, operation)) * multiplier));
    }

    /** Lets each upgrade act on the block; true when one changed the inventory. */
    public boolean tickNoMark() {
        boolean changed = false;
        for (ItemStack stack : this) {
            if (!stack.func_190926_b() && accepts(stack)) changed |= ((IUpgradeItem) stack.func_77973_b()).onTick(stack, block);
        }
        return changed;
    }

    /** As tickNoMark, marking the block changed when an upgrade changed it. */
    public void tick() {
        if (tickNoMark() && base.getParent() instanceof TileEntity) ((TileEntity) base.getParent()).func_70296_d();
    }
}
