/*
 * Turns an IC2 electric item into a wireless charger whose settings live in the stack's NBT: a
 * boolean enabled_on, an int radius and a byte qwchmode that selects the transfer rate. Clicking
 * with certain keys held toggles or cycles these values, and the tooltip reads them back. The
 * per-tick handler uses them to push stored EU into nearby IC2 tile entities that only accept
 * energy. A custom mesh definition picks one of three models from the charge fraction.
 */
package ru.cyvalin.items.tools;

import ic2.api.energy.EnergyNet;
import ic2.core.IC2;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Energy;
import ic2.core.init.BlocksItems;
import ic2.core.init.Localization;
import ic2.core.item.BaseElectricItem;
import ic2.core.ref.ItemName;
import ic2.core.util.StackUtil;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

import ru.cyvalin.MainWI;
import ru.cyvalin.utils.Utilities;

/**
 *
 * Portable charger that feeds its stored EU to IC2 energy sinks within a configurable radius.
 *
 */
public class WirelessElectricCharger extends BaseElectricItem {

	public WirelessElectricCharger(String name) {
		// Passes a null item name to the IC2 base because registration is done on the next lines
		// with the cyvalin resource location; the numeric arguments fix the stored EU capacity,
		// transfer limit and tier for every stack.
		super(null, 100000000D, 25000, 4);
		func_77637_a(MainWI.tab);
		BlocksItems.registerItem(this, new ResourceLocation("cyvalin", name)).func_77655_b(name);
	}
	
	@Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack itemstack, World world, List<String> tooltip, ITooltipFlag useExtraInformation) {
        // Only the left shift key reveals details; right shift falls through to the hint line.
        if(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)){
        	NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemstack);
        	tooltip.add(Localization.translate("info.wi.qwcharger.about"));
        	tooltip.add(Localization.translate("info.wi.qwcharger.radius") + ": " + nbt.func_74762_e("radius") + " " + Localization.translate("info.wi.blocks"));
        	// A missing qwchmode key reads as 0, so a fresh stack shows the 4096 EU/t rate; values
        	// outside 0 to 5 add no rate line at all.
        	switch(nbt.func_74771_c("qwchmode")){
        		case 0: tooltip.add(Localization.translate("info.wi.qwcharger.charge.rate") + ": 4096 EU/t"); break;
        		case 1: tooltip.add(Localization.translate("info.wi.qwcharger.charge.rate") + ": 8192 EU/t"); break;
        		case 2: tooltip.add(Localization.translate("info.wi.qwcharger.charge.rate") + ": 16384 EU/t"); break;
        		case 3: tooltip.add(Localization.translate("info.wi.qwcharger.charge.rate") + ": 32768 EU/t"); break;
        		case 4: tooltip.add(Localization.translate("info.wi.qwcharger.charge.rate") + ": 65536 EU/t"); break;
        		case 5: tooltip.add(Localization.translate("info.wi.qwcharger.charge.rate")+ ": " + Localization.translate("info.wi.qwcharger.sink.tier")); break;
        	}
        	// Charge as a percentage with one decimal, e.g. 25000000 of 100000000 EU gives 25.0.
        	tooltip.add(Localization.translate("info.wi.qwcharger.percentage") + ": " + String.format("%.1f",(100D*ic2.api.item.ElectricItem.manager.getCharge(itemstack))/ic2.api.item.ElectricItem.manager.getMaxCharge(itemstack)) + " " + "%");
        	tooltip.add(nbt.func_74767_n("enabled_on")? TextFormatting.GREEN + Localization.translate("info.wi.qwcharger.on") : TextFormatting.RED + Localization.translate("info.wi.qwcharger.off"));
        }
        else tooltip.add(TextFormatting.ITALIC + Localization.translate("info.wi.press.lshift"));
    }
	
	@Override
    @SideOnly(Side.CLIENT)
	public void registerModels(ItemName name){
		final ModelResourceLocation model_100_66 = new ModelResourceLocation("cyvalin:qwcharger_65", null);
		final ModelResourceLocation model_66_33 = new ModelResourceLocation("cyvalin:qwcharger_30", null);
		final ModelResourceLocation model_33_0 = new ModelResourceLocation("cyvalin:qwcharger_0", null);
		ModelLoader.setCustomMeshDefinition(this, (stack)->{
			// Rounds the charge fraction to a whole percent, e.g. 0.655 gives 66 and selects the
			// top model, while 0.654 gives 65 and selects the middle one.
			int chargeLevel = (int) Math.round(ic2.api.item.ElectricItem.manager.getCharge(stack)/ic2.api.item.ElectricItem.manager.getMaxCharge(stack)*100D);
			if(chargeLevel >= 66) return model_100_66;
			if(chargeLevel >= 33) return model_66_33;
			return model_33_0;
		});
		// All three variants are registered so the models chosen by the mesh definition above are
		// loaded.
		ModelBakery.registerItemVariants(this, new ResourceLocation[]{model_100_66});
		ModelBakery.registerItemVariants(this, new ResourceLocation[]{model_66_33});
		ModelBakery.registerItemVariants(this, new ResourceLocation[]{model_33_0});
	}

	@Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		// The three key checks below are independent, so one click holding several keys can toggle
		// power and cycle radius and rate together.
		NBTTagCompound nbt = Utilities.getOrCreateNBT(player, hand);
		// Sneaking flips enabled_on and reports the new state in green or red.
		if (!world.field_72995_K && player.func_70093_af()) {
			boolean enabled = nbt.func_74767_n("enabled_on");
			enabled = !enabled;
			nbt.func_74757_a("enabled_on", enabled);
			if(enabled) player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.on").func_150255_a(new Style().func_150238_a(TextFormatting.GREEN)));
			else player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.off").func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
		}
		if (IC2.keyboard.isModeSwitchKeyDown(player) && !world.field_72995_K) {
			// A missing radius reads as 0, so the first press sets 1; after 15 it wraps back to 1,
			// giving a range of 1 to 15 blocks.
			int radius = nbt.func_74762_e("radius");
			radius++;
			if(radius > 15) radius = 1;
			nbt.func_74768_a("radius", radius);
			player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.radius").func_150257_a(new TextComponentString(": " + radius + " ")).func_150257_a(new TextComponentTranslation("wi.message.qwcharger.blocks")));
		}
		if (IC2.keyboard.isAltKeyDown(player) && !world.field_72995_K){
			// Cycles the rate mode 0 to 5 and back to 0; each step doubles the fixed rate from
			// 4096 up to 65536 EU/t, and mode 5 follows the receiving block's sink tier instead.
			byte mode = nbt.func_74771_c("qwchmode");
			mode++;
			if(mode > 5) mode = 0;
			nbt.func_74774_a("qwchmode", mode);
			switch (mode) {
			case 0: player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.rate").func_150257_a(new TextComponentString(": 4096 EU/t"))); break;
			case 1: player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.rate").func_150257_a(new TextComponentString(": 8192 EU/t"))); break;
			case 2: player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.rate").func_150257_a(new TextComponentString(": 16384 EU/t"))); break;
			case 3: player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.rate").func_150257_a(new TextComponentString(": 32768 EU/t"))); break;
			case 4: player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.rate").func_150257_a(new TextComponentString(": 65536 EU/t"))); break;
			case 5: player.func_145747_a(new TextComponentTranslation("wi.message.qwcharger.rate").func_150257_a(new TextComponentString(": ")).func_150257_a(new TextComponentTranslation("info.wi.qwcharger.sink.tier"))); break;
			}
		}
        return super.func_77659_a(world, player, hand);
    }
	
	@Override
	public void func_77622_d(ItemStack stack, World worldIn, EntityPlayer playerIn) {
		// Gives the stack the same default radius of 10 that the creative-tab stacks get.
		if(!worldIn.field_72995_K) StackUtil.getOrCreateNbtData(stack).func_74768_a("radius", 10);
	}
	
	@Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
    	if (!this.func_194125_a(tab)) return;
    	ItemStack emptyQWCh = new ItemStack(this);
    	ItemStack fullQWCh = new ItemStack(this);
    	// Tier Integer.MAX_VALUE with the transfer limit ignored lets one call set the charge
    	// outright; Double.MAX_VALUE on the next line is capped at capacity, producing a full
    	// stack.
    	ic2.api.item.ElectricItem.manager.charge(emptyQWCh, 0D, Integer.MAX_VALUE, true, false);
    	ic2.api.item.ElectricItem.manager.charge(fullQWCh, Double.MAX_VALUE, Integer.MAX_VALUE, true, false);
    	StackUtil.getOrCreateNbtData(emptyQWCh).func_74768_a("radius", 10);
    	StackUtil.getOrCreateNbtData(fullQWCh).func_74768_a("radius", 10);
    	subItems.add(emptyQWCh);
    	subItems.add(fullQWCh);
    }
	
	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected){
		if(!world.field_72995_K && entity instanceof EntityPlayer){
			NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
			if(nbt.func_74767_n("enabled_on")){
				// Scans every position returned for the stored radius around the holder on each
				// call, so cost grows with the radius.
				for(BlockPos.MutableBlockPos pos : Utilities.getMutablePosesInRadius(entity.func_180425_c(), nbt.func_74762_e("radius"))){
					TileEntity te = world.func_175625_s(pos);
					if(te instanceof TileEntityBlock){
						TileEntityBlock teBlock = (TileEntityBlock) te;
						if(teBlock.hasComponent(Energy.class)){
							Energy energy = (Energy) teBlock.getComponent(Energy.class);
							// only pure sinks that still have room for energy
							if(!energy.getSinkDirs().isEmpty() && energy.getSourceDirs().isEmpty()){
								// Multi-source components are excluded, and blocks with no free
								// buffer are skipped before any EU is computed.
								if(!energy.isMultiSource() && energy.getFreeEnergy() > 0){
									double toSend = 0D;
									// Charge is re-read for each block, so the stack drains
									// progressively as it moves through the area. Each block
									// receives at most the mode's rate or whatever charge is left,
									// e.g. mode 1 with 5000 EU stored sends 5000. A mode outside 0
									// to 5 leaves toSend at 0, and nothing is sent.
									switch (nbt.func_74771_c("qwchmode")) {
									case 0:
										toSend = Math.min(ic2.api.item.ElectricItem.manager.getCharge(stack), 4096D);
										break;
									case 1:
										toSend = Math.min(ic2.api.item.ElectricItem.manager.getCharge(stack), 8192D);
										break;
									case 2:
										toSend = Math.min(ic2.api.item.ElectricItem.manager.getCharge(stack), 16384D);
										break;
									case 3:
										toSend = Math.min(ic2.api.item.ElectricItem.manager.getCharge(stack), 32768D);
										break;
									case 4:
										toSend = Math.min(ic2.api.item.ElectricItem.manager.getCharge(stack), 65536D);
										break;
									case 5:
										// Uses the power IC2 associates with the sink's own tier,
										// so the rate adapts to each receiving block.
										toSend = Math.min(ic2.api.item.ElectricItem.manager.getCharge(stack), EnergyNet.instance.getPowerFromTier(energy.getSinkTier()));
										break;
									}
									if(toSend > 0){
										// The stack is discharged by the value addEnergy returns
										// rather than by toSend, with the transfer limit ignored
										// so amounts above 25000 can still be removed.
										ic2.api.item.ElectricItem.manager.discharge(stack, energy.addEnergy(toSend), Integer.MAX_VALUE, true, false, false);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
