/*
 * Client HUD text drawn on every render tick. It shows a colored charge percentage for two held
 * tool types, the player's rounded height for one of them, and the charge and item icon of a worn
 * QuantumMultiChestplate. Drawing is gated by ConfigWI.allowDisplaying and several client state
 * checks, and all positions come from ConfigWI.
 */
package ru.cyvalin.handlers;

import ic2.api.item.ElectricItem;
import ic2.core.init.Localization;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.items.ae2.WirelessMEVajra;
import ru.cyvalin.items.armor.QuantumMultiChestplate;
import ru.cyvalin.items.tools.WirelessElectricCharger;
import ru.cyvalin.utils.ElectricUtils;
import ru.cyvalin.utils.GUIUtility;

public class OverlayWI {
	/**
	 * Registering in the constructor means that creating one instance starts the drawing; a second
	 * instance would draw everything twice.
	 */
	public OverlayWI() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * @param percentage current charge in %
	 */
	public static String getTextPercentage(double percentage) {
		// Math.round gives the nearest whole number, so 74.6 prints "75 %".
		return Math.round(percentage) + " %";
	}

	@SubscribeEvent
	public void onRender(TickEvent.RenderTickEvent event) {
		Minecraft mc = Minecraft.func_71410_x();
		if (ConfigWI.allowDisplaying && mc.field_71441_e != null && mc.field_71415_G && Minecraft.func_71382_s() && !mc.field_71474_y.field_74330_P) {
			ItemStack heldStack = mc.field_71439_g.field_71071_by.func_70448_g();
			if (heldStack.func_77973_b() instanceof WirelessMEVajra || heldStack.func_77973_b() instanceof WirelessElectricCharger) {
				// The percentage is the charge divided by the max charge from
				// ElectricItem.manager, times 100.
				double chargePercentage = ((ElectricUtils.getCharge(heldStack) / ElectricItem.manager.getMaxCharge(heldStack)) * 100);
				int color = 16777215; // white - default
				// The bands use the unrounded value, so 74.6 is yellow even though it prints "75
				// %"; 60 gives yellow, 30 orange and 10 red.
				if (chargePercentage >= 75) {
					color = 5635925; // light green - >= 75%
				} else if (chargePercentage < 75 && chargePercentage >= 50) {
					color = 16777045; // light yellow - >= 50% && < 75%
				} else if (chargePercentage < 50 && chargePercentage >= 25) {
					color = 15041024; // orange - >= 25% && < 50%
				} else if (chargePercentage < 25) {
					color = 16733525; // red - < 25%
				}
				mc.field_71456_v.func_73731_b(mc.field_71466_p, getTextPercentage(chargePercentage), ConfigWI.xPosCurrentItem,
						ConfigWI.yPosCurrentItem, color);
			}
			if (heldStack.func_77973_b() instanceof WirelessMEVajra) {
				// The Y line sits one font height (field_78288_b) below the percentage, at the
				// same x.
				mc.field_71456_v.func_73731_b(mc.field_71466_p, "Y: " + Math.round(mc.field_71439_g.field_70163_u), ConfigWI.xPosCurrentItem,
						ConfigWI.yPosCurrentItem + mc.field_71466_p.field_78288_b, 16777215);
			}
			ItemStack armorStack = mc.field_71439_g.field_71071_by.field_70460_b.get(2); //armor slot - chestplate
			if (armorStack.func_77973_b() instanceof QuantumMultiChestplate) {
				String charge = GUIUtility.formatNumber(ElectricUtils.getCharge(armorStack));
				// The charge text is placed 15 pixels below the item icon, which is drawn at the
				// configured armor position by the two calls that follow.
				mc.field_71456_v.func_73731_b(mc.field_71466_p, charge + " " + Localization.translate("ic2.generic.text.EU"),
						ConfigWI.xPosRenderArmor, ConfigWI.yPosRenderArmor + 15, 16777215);
				mc.func_175599_af().func_184391_a(mc.field_71439_g, armorStack, ConfigWI.xPosRenderArmor, ConfigWI.yPosRenderArmor);
				mc.func_175599_af().func_180453_a(mc.field_71466_p, armorStack, ConfigWI.xPosRenderArmor, ConfigWI.yPosRenderArmor, null);
			}
		}
	}
}
