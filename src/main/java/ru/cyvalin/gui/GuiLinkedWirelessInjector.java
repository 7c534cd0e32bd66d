/*
 * Client-side screen for a linked wireless injector, built from IC2 GUI elements that read live
 * state from container.base. Two small buttons send events 1 and 2, and a wide button sends event
 * 4. The tier buttons are enabled only while auto tier is off, and the wide button's tooltip
 * reports the auto tier state. The background pass draws the panel and then overlays, one of which
 * follows getIsOn. The foreground pass centres three text lines: the name at y 6, energy at y 20
 * and the power tier at y 90.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.gui.Area;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerLinkedWirelessInjector;
import ru.cyvalin.gui.elements.CustomWIButtonCommon;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiLinkedWirelessInjector extends GuiIC2<ContainerLinkedWirelessInjector> {

    public GuiLinkedWirelessInjector(ContainerLinkedWirelessInjector container) {
        super(container,190);
        // Sends event 1 when clicked. The enable handler returns false while isAutoSetTier is
        // true, so the manual +1 and -1 buttons can be pressed only in manual tier mode.
        this.addElement((new CustomWIButtonCommon(this,75,75,11,11,178,23,this.getTexture(),this.createEventSender(1)).withTooltip("+1")).withEnableHandler(()->{
            return !container.base.isAutoSetTier();
        }));
        this.addElement((new CustomWIButtonCommon(this,90,75,11,11,191,23,this.getTexture(),this.createEventSender(2)).withTooltip("-1")).withEnableHandler(()->{
            return !container.base.isAutoSetTier();
        }));
        // This button gets only the number 3 and no texture or sender here. The image under it at
        // 68,53 is chosen in drawBackgroundAndTitle from getIsOn.
        this.addElement(new CustomWIButtonCommon(this,68,53,18,18,3).withTooltip(Localization.translate("gui.dispatcher.tooltip.switch")));
        // The tooltip supplier runs each time the tooltip is shown, so the on/off text always
        // matches the current isAutoSetTier value.
        this.addElement(new CustomWIButtonCommon(this,90,53,18,18,178,3,this.getTexture(),this.createEventSender(4)).withTooltip(()->{
            return container.base.isAutoSetTier() ?
                    Localization.translate("gui.linked.autotier.on") :
                    Localization.translate("gui.linked.autotier.off");
        }));
        // A plain area with no click action; its box matches the 29x13 overlay drawn at 74,36.
        // When getOwner returns null, a no-owner message is shown instead of a name.
        this.addElement((new Area(this,74, 36, 29, 13)).withTooltip(()->{
            GameProfile owner = container.base.getOwner();
            return owner != null ?
                    Localization.translate("gui.WP.owner") + ": " + owner.getName() :
                    Localization.translate("gui.wi.err.noowner");
        }));
    }

    @Override
    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        // The whole panel is drawn first, because the two overlays below must land on top of it.
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // Picks source x 178 when getIsOn is true and 198 when it is false, with the same y of 36
        // and size 18x18.
        func_73729_b(this.field_147003_i + 68, this.field_147009_r + 53, container.base.getIsOn() ? 178 : 198, 36, 18, 18);
        func_73729_b(this.field_147003_i + 74, this.field_147009_r + 36, 178, 56, 29, 13);
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(container.base.func_70005_c_());
        // Centred as (panel width - text width) / 2; for a 190-wide panel and an 80-wide name, x =
        // 55.
        this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
        // The source tier is passed as a format argument to the translated PowerTier pattern.
        String sTier = Localization.translate("ic2.item.tooltip.PowerTier",container.base.getSourceTier());
        this.field_146289_q.func_78276_b(sTier, (this.field_146999_f - this.field_146289_q.func_78256_a(sTier)) / 2, 90, 4210752);
        // Stored energy and linked maximum are both run through GUIUtility.formatNumber and joined
        // as "a / b EU".
        String energyAll = GUIUtility.formatNumber(container.base.getGuiEnergy())
                + " / " + GUIUtility.formatNumber(container.base.getMaxLinkedCapacity()) + " EU";
        this.field_146289_q.func_78276_b(energyAll, (this.field_146999_f - this.field_146289_q.func_78256_a(energyAll)) / 2, 20, 4210752);
    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_collector_injector.png");
    }

}
