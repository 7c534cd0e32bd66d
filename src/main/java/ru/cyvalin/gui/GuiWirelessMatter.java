/*
 * Client screen for a wireless matter machine. It shows the tile's fluid tank and two
 * click-sensitive buttons that send event ids 1 to 4 over the IC2 network, depending on which
 * mouse button is used, plus a switcher that sends event 5. The background draws slot frames, a
 * switcher image that follows the fluid-transmitting flag, and an overlay that appears only while
 * the amplifier slot is empty and enabled. The foreground writes the name, channel, energy
 * progress, the scrap amount when it is above zero, and an owner tooltip over one slot area.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.TankGauge;
import ic2.core.init.Localization;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessMatter;
import ru.cyvalin.gui.elements.CustomWIButtonCommon;

@SideOnly(Side.CLIENT)
public class GuiWirelessMatter extends GuiIC2<ContainerWirelessMatter> {
    public GuiWirelessMatter(ContainerWirelessMatter container) {
        super(container);
        // The tank gauge reads container.base.fluidTank directly, so it always shows the tile's
        // current contents.
        this.addElement(TankGauge.createNormal(this, 99, 22, this.container.base.fluidTank));
        // On the "+" button a left click sends event 1 and a right click sends event 2; the
        // tooltip labels these +1 and +5.
        this.addElement(
                new CustomWIButtonCommon(this, 68, 66, 11, 11, mouseButton -> {
                    switch (mouseButton) {
                        case left:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 1);
                            break;
                        case right:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 2);
                            break;
                        // Any other mouse button sends nothing.
                        default:
                    }
                }).withTooltip("+1/+5")
        );
        this.addElement(
                new CustomWIButtonCommon(this, 81, 66, 11, 11, mouseButton -> {
                    switch (mouseButton) {
                        case left:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 3);
                            break;
                        case right:
                            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 4);
                            break;
                        default:
                    }
                }).withTooltip("-1/-5")
        );
        this.addElement(
                new CustomButton(this, 74, 44, 18, 18, this.createEventSender(5)).withTooltip("gui.WP.tooltip.switcher")
        );
    }

    @Override
    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        this.func_73729_b(this.field_147003_i + 74, this.field_147009_r + 22, 198, 34, 18, 18);
        this.func_73729_b(this.field_147003_i + 127, this.field_147009_r + 22, 198, 34, 18, 18);
        this.func_73729_b(this.field_147003_i + 127, this.field_147009_r + 59, 198, 34, 18, 18);
        // The switcher image is taken from u = 198 while fluid is transmitting and from u = 218
        // otherwise.
        this.func_73729_b(this.field_147003_i + 74, this.field_147009_r + 44, (container.base.isTransmittingFluid() ? 198 : 218), 1, 18, 18);
        this.func_73729_b(this.field_147003_i + 68, this.field_147009_r + 66, 198, 21, 11, 11);
        this.func_73729_b(this.field_147003_i + 81, this.field_147009_r + 66, 211, 21, 11, 11);

        // The 14x10 overlay is drawn only when the amplifier slot's stack is empty and the slot is
        // enabled.
        if(container.amplifierSlot.func_75211_c().func_190926_b() && container.amplifierSlot.func_111238_b())
        this.func_73729_b(this.field_147003_i + 76, this.field_147009_r + 26, 221, 38, 14, 10);
        this.func_73729_b(this.field_147003_i + 53, this.field_147009_r + 44, 198, 53, 18, 18);
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(this.container.base.func_70005_c_());
        this.field_146289_q.func_78276_b(name,  (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
        this.field_146289_q.func_78276_b(Localization.translate("gui.WP.channel") + ": " + container.base.getChannelFluid(), 8, 68, 4210752);
        this.field_146289_q.func_78276_b(Localization.translate("ic2.Matter.gui.info.progress"), 8, 22, 4210752);
        // Converts the energy fill ratio to a whole percent and caps it at 100; a ratio of 0.456
        // prints "45%", and 1.3 prints "100%".
        this.field_146289_q.func_78276_b((int)Math.min(100.0D * this.container.base.getEnergyRef().getFillRatio(), 100.0D) + "%", 18, 31, 4210752);
        // The amplifier label and the scrap amount are drawn only while scrap is above zero.
        if (this.container.base.getScrap() > 0) {
            this.field_146289_q.func_78276_b(Localization.translate("ic2.Matter.gui.info.amplifier"), 8, 46, 4210752);
            this.field_146289_q.func_78276_b("" + this.container.base.getScrap(), 14, 55, 4210752);
        }
        // The tooltip runs last in the foreground pass so that it is drawn over the text.
        this.handleTooltips(mouseX,mouseY);
    }


    /**
     * Builds the owner line, or a no-owner message when getOwner returns null, and shows it only
     * when the point lies in the 53..70 by 44..61 box. Because the bounds are inclusive, this box
     * covers the 18-pixel frame drawn at offset (53, 44).
     */
    private void handleTooltips(int x, int y) {
        List<String> list = new ArrayList<>();
        GameProfile owner = container.base.getOwner();
        String ownerAll = owner != null ? Localization.translate("gui.WSB.owner") + ": " + owner.getName() : Localization.translate("gui.wi.err.noowner");
        if (x >= 53 && x <= 70 && y >= 44 && y <= 61){
            list.add(ownerAll);
            drawTooltip(x, y, list);
        }
    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_wireless_matter.png");
    }
}
