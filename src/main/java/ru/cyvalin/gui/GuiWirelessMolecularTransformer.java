/*
 * Client screen for a wireless molecular transformer on a 220x214 panel. It holds an energy gauge,
 * a downward progress gauge and a hover area that shows the owner. Two buttons send event ids 1 to
 * 4 depending on the mouse button, and a switcher sends event 5. The background draws button
 * images and an on/off image from the tile's state. The foreground writes the name and channel,
 * and it writes recipe details only when the tile reports both an active input and an active
 * output.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.Area;
import ic2.core.gui.CustomButton;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.init.Localization;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessMolecularTransformer;
import ru.cyvalin.gui.elements.CustomWIButtonCommon;
import ru.cyvalin.tileentities.asp.TileWirelessMolecularTransformer;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiWirelessMolecularTransformer extends GuiIC2<ContainerWirelessMolecularTransformer> {
    public GuiWirelessMolecularTransformer(ContainerWirelessMolecularTransformer container) {
        super(container, 220, 214);
        // The energy gauge fills from getEnergyRatio, and its tooltip formats the current and
        // maximum energy as "current / max EU".
        addElement(
                (new CustomGauge(this,60, 45, container.base::getEnergyRatio, new Gauge.GaugePropertyBuilder(151,129,39,7, Gauge.GaugePropertyBuilder.GaugeOrientation.Right).withTexture(new ResourceLocation("cyvalin", "textures/gui/gauge/wi_custom_gauges.png")).withBackground(-3, -3, 45, 13, 148, 112).build())).withTooltip(
                        () -> GUIUtility.formatNumber(container.base.getCurrentEnergy()) + " / " + GUIUtility.formatNumber(container.base.getMaxEnergyCapacity()) + " EU" )
        );

        // The progress gauge takes its image from this screen's own texture and fills downward
        // from getProgress.
        addElement((new CustomGauge(this,23, 67, container.base::getProgress, new Gauge.GaugePropertyBuilder(221,7,10,17, Gauge.GaugePropertyBuilder.GaugeOrientation.Down).withTexture(getTexture()).build())));

        // A 29x13 hover area centred on the panel, at (220 - 29) / 2 = 95, shows the owner's name,
        // or a no-owner message when getOwner returns null. The background draws an image at the
        // same offset.
        addElement(new Area(this, (field_146999_f - 29) / 2, 20, 29, 13).withTooltip(
                () -> {
                    GameProfile owner = container.base.getOwner();
                    return owner != null ? Localization.translate("gui.WP.owner")+ ":"+ ' ' + owner.getName() : Localization.translate("gui.wi.err.noowner");
                }));

        // On the "+" button a left click sends event 1 and a right click sends event 3; here the
        // right-click id is not the one the matter screen uses.
        addElement(
                new CustomWIButtonCommon(this, 112, 43, 11, 11, mouseButton -> {
                    switch (mouseButton) {
                        case left:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 1);
                            break;
                        case right:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 3);
                            break;
                        default:
                    }
                }).withTooltip("+1/+5")
        );
        // On the "-" button a left click sends event 2 and a right click sends event 4; any other
        // mouse button sends nothing.
        addElement(
                new CustomWIButtonCommon(this, 126, 43, 11, 11, mouseButton -> {
                    switch (mouseButton) {
                        case left:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 2);
                            break;
                        case right:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 4);
                            break;
                        default:
                    }
                }).withTooltip("-1/-5")
        );
        addElement(
                new CustomButton(this, 19, 19, 18,18, createEventSender(5)).withTooltip(Localization.translate("gui.dispatcher.tooltip.switch"))
        );
    }

    @Override
    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        bindTexture();
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
        func_73729_b(field_147003_i + 112, field_147009_r + 43, 7, 236, 11, 11);
        func_73729_b(field_147003_i + 126, field_147009_r + 43, 20, 236, 11, 11);
        func_73729_b(field_147003_i + (field_146999_f - 29) / 2, field_147009_r + 20, 46, 216, 29, 13);
        // The switcher image is taken from u = 7 while the tile is on and from u = 26 otherwise.
        func_73729_b(field_147003_i + 19, field_147009_r + 19, container.base.getIsOn() ? 7 : 26, 216, 18, 18);
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(container.base.func_70005_c_());
        field_146289_q.func_78276_b(name, (field_146999_f - field_146289_q.func_78256_a(name)) / 2, 8, 4210752);
        // Both stacks are compared by identity with the shared empty-stack constant, and the four
        // recipe lines are drawn only when neither getter returns that instance.
        if(container.base.getActiveInput() != ItemStack.field_190927_a && container.base.getActiveOutput() != ItemStack.field_190927_a) {
            field_146289_q.func_78276_b(Localization.translate("gui.wi.wireless.molecular.input") + container.base.getActiveInput().func_82833_r(), 57, 58, 4210752);
            field_146289_q.func_78276_b(Localization.translate("gui.wi.wireless.molecular.output") + container.base.getActiveOutput().func_82833_r(), 57, 70, 4210752);
            field_146289_q.func_78276_b(Localization.translate("gui.wi.wireless.molecular.requiredenergy") + container.base.getRequiredEU() + " EU", 57, 82, 4210752);
            // The progress percent is formatted to one decimal place.
            field_146289_q.func_78276_b(Localization.translate("gui.wi.wireless.molecular.progress") + GUIUtility.formatNumberPercent(container.base.getProgressPercent(), 1), 57, 94, 4210752);
        }
        // The channel number is drawn beside the "+" and "-" buttons.
        field_146289_q.func_78276_b(Localization.translate("gui.WP.channel") + ": " + container.base.getChannelEnergy(), 143, 45, 4210752);
    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_wireless_molecular_transformer.png");
    }
}
