/*
 * Client-side screen for a linked energy storage tile. It shows a horizontal gauge with a tooltip
 * comparing stored energy to the linked capacity, an owner button, and two text buttons that step
 * the sink and source tiers. Each control turns clicks into tile events sent through IC2's client
 * network: 0 from the owner button, 1 and 2 for the sink tier (left and right click), and 3 and 4
 * for the source tier. drawBackgroundAndTitle paints frames under these controls at the same
 * coordinates the constructor uses, so moving a control means editing both places.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerLinkedEnergyStorage;
import ru.cyvalin.gui.elements.CustomWIButtonWT;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiLinkedEnergyStorage extends GuiIC2<ContainerLinkedEnergyStorage> {

    public GuiLinkedEnergyStorage(final ContainerLinkedEnergyStorage container) {
        super(container, 215);
        this.addElement(new CustomGauge(
                this,
                (this.field_146999_f - 123) / 2 + 3, 25, () -> {
            // The fill fraction is the tile's GUI energy over its max linked capacity, both read
            // again on every draw.
            return container.base.getGuiEnergy() / container.base.getMaxLinkedCapacity();
        }, (new Gauge.GaugePropertyBuilder(73, 169, 116, 18, Gauge.GaugePropertyBuilder.GaugeOrientation.Right)).withTexture(new ResourceLocation("cyvalin", "textures/gui/gauge/wi_custom_gauges.png")).withBackground(-4, -3, 123, 25, 69, 141).build()).withTooltip(() -> {
            return GUIUtility.formatNumber(container.base.getGuiEnergy()) +
                    " / " +
                    GUIUtility.formatNumber(container.base.getMaxLinkedCapacity()) +
                    " EU";
         }));



        // createEventSender(0) sends event 0, which stays distinct from the ids 1 to 4 used by the
        // tier buttons.
        this.addElement((new CustomButton(this, 15, 64, 23, 23, this.createEventSender(0))).withTooltip("gui.wi.tooltip.chargearmor.owner"));



        // left and right clicks send different events to the tile
        this.addElement((new CustomWIButtonWT(this,
                45, 60, 118, 15,
                mouseButton -> {
                    switch (mouseButton) {
                        case left:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 1);
                            break;
                        case right:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 2);
                            break;
                    }
                }
                ).withText( ()->Localization.translate("gui.wi.tooltip.sink.tier")+": "+container.base.getSinkTier()
                ).withTooltip(()-> "↑ / ↓"))
        );

        this.addElement((new CustomWIButtonWT(this,
                45, 76, 118, 15,
                mouseButton -> {
                    switch (mouseButton) {
                        case left:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 3);
                            break;
                        case right:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 4);
                            break;
                    }
                }
        ).withText( ()->Localization.translate("gui.wi.tooltip.source.tier")+": "+container.base.getSourceTier()
        ).withTooltip(()-> "↑ / ↓"))
        );




    }



    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);

        // Frames for the slots and controls are drawn here, beneath the widgets added in the
        // constructor.
        this.func_73729_b(this.field_147003_i+7, this.field_147009_r+109, 181, 101, 72, 18);

        this.func_73729_b(this.field_147003_i+15, this.field_147009_r+64, 181, 36, 23, 23);

        // The two tier-button frames use the buttons' own positions (45,60 and 45,76) and their
        // 118 by 15 size.
        this.func_73729_b(this.field_147003_i + 45, this.field_147009_r+60, 3, 218, 118, 15);

        this.func_73729_b(this.field_147003_i + 45, this.field_147009_r+76, 3, 218, 118, 15);



        this.func_73729_b(this.field_147003_i+115, this.field_147009_r+109, 181, 122, 18, 18);
        this.func_73729_b(this.field_147003_i+133, this.field_147009_r+109, 181, 122, 18, 18);

        // The placeholder icon is drawn only while the charge slot's stack is empty and its
        // func_111238_b check passes, so the icon disappears once an item sits in the slot.
        if (this.container.chargeSlot.func_75211_c().func_190926_b() && this.container.chargeSlot.func_111238_b()) {
            this.func_73729_b(this.field_147003_i+120, this.field_147009_r+111, 186, 141, 8, 14);
        }

        // The discharge slot follows the same rule, using its own icon region from the texture.
        if (this.container.dischargeSlot.func_75211_c().func_190926_b() && this.container.dischargeSlot.func_111238_b()) {
            this.func_73729_b(this.field_147003_i+138, this.field_147009_r+111, 199, 141, 8, 14);
        }


    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        {

            String text = Localization.translate(this.container.base.func_70005_c_());
            this.field_146289_q.func_78276_b(text, (this.field_146999_f - this.field_146289_q.func_78256_a(text)) / 2, 6, 4210752);

        }

        // A null owner shows the localized no-owner message, so getName is called only on a
        // non-null profile.
        GameProfile teOwner=(this.container.base.getOwner());
        String ownerAll = (teOwner!=null) ?
                (Localization.translate("gui.WSB.owner")+": "
                        + teOwner.getName())
                : Localization.translate("gui.wi.err.noowner");

        this.field_146289_q.func_78276_b(ownerAll, (this.field_146999_f - this.field_146289_q.func_78256_a(ownerAll)) / 2, 96, 4210752);



    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_wsb_personal.png");
    }
}
