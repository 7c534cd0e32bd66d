// Stand-in for IC2's ItemElectricTool: a mining tool running on EU, spending its operation cost on each block it breaks.
package ic2.core.item.tool;

import java.util.Set;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.ref.IItemModelProvider;
import ic2.core.ref.ItemName;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class ItemElectricTool extends ItemTool implements IElectricItem, IItemModelProvider {
    protected final int operationEnergyCost;
    protected double maxCharge;
    protected double transferLimit;
    protected int tier;

    /**
     * The harvest level and tool classes are ignored in this stub, unlike IC2's tool, which
     * reports them when asked what it can harvest.
     */
    protected ItemElectricTool(ItemName name, int operationEnergyCost, HarvestLevel harvestLevel, Set<ToolClass> toolClasses) {
        this.operationEnergyCost = operationEnergyCost;
    }

    /** onBlockDestroyed */
    @Override
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        ElectricItem.manager.use(stack, operationEnergyCost, entity);
        return true;
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) { return false; }

    @Override
    public double getMaxCharge(ItemStack stack) { return maxCharge; }

    @Override
    public int getTier(ItemStack stack) { return tier; }

    @Override
    public double getTransferLimit(ItemStack stack) { return transferLimit; }

    @Override
    @SideOnly(Side.CLIENT)
    public void registerModels(ItemName name) { }
}
