/*
 * Client screen for the solar distiller that shows both tanks and lets the player change the fluid
 * channel and switch sending. The two small buttons send left- and right-click events 1 to 4
 * directly through IC2's client network, and the switch uses createEventSender(5). Every label,
 * sprite choice and tooltip is read from container.base at draw or hover time, so the screen keeps
 * no copy of the tile's state.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.TankGauge;
import ic2.core.init.Localization;

import java.util.Collections;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessSolarDistiller;
import ru.cyvalin.gui.elements.AreaCustomWI;
import ru.cyvalin.gui.elements.CustomWIButtonCommon;

/**
 * Client-only screen for TileWirelessSolarDistiller: the water and distilled water tanks, whether
 * it distils, the fluid channel with its buttons, the sending switch and the owner.
 */
@SideOnly(Side.CLIENT)
public class GuiWirelessSolarDistiller extends GuiIC2<ContainerWirelessSolarDistiller> {
    public GuiWirelessSolarDistiller(ContainerWirelessSolarDistiller container) {
        super(container, 184);
        this.addElement(TankGauge.createNormal(this, 36, 20, container.base.inputTank));
        this.addElement(TankGauge.createNormal(this, 110, 20, container.base.outputTank));
        // Left and right clicks send different events: 1 and 2 here, 3 and 4 on the next button.
        this.addElement(new CustomWIButtonCommon(this, 60, 74, 11, 11, mb -> {
            switch (mb) {
                case left:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 1);
                    break;
                case right:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 2);
                    break;
                // Middle and other clicks fall through here and send nothing.
                default:
            }
        }).withTooltip("+1/+5"));
        this.addElement(new CustomWIButtonCommon(this, 73, 74, 11, 11, mb -> {
            switch (mb) {
                case left:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 3);
                    break;
                case right:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 4);
                    break;
                default:
            }
        }).withTooltip("-1/-5"));
        // Event 5 switches sending over the 18x18 sprite drawn at 88,70.
        this.addElement(new CustomButton(this, 88, 70, 18, 18, this.createEventSender(5)).withTooltip("gui.WP.tooltip.switcher"));
        // This hover area lies over the owner icon drawn at 14,66 in the background. Its supplier
        // asks the tile for the owner on every hover, so a null owner yields the single
        // gui.wi.err.noowner line instead of a name.
        this.addElement(new AreaCustomWI(this, 14, 66, 18, 18, () -> {
            GameProfile owner = container.base.getOwner();
            return Collections.singletonList(owner != null
                    ? Localization.translate("gui.WSB.owner") + ": " + owner.getName()
                    : Localization.translate("gui.wi.err.noowner"));
        }));
    }

    @Override
    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // The sun and the arrow between the tanks are lit while it can distil.
        if (container.base.canWork()) {
            this.func_73729_b(this.field_147003_i + 76, this.field_147009_r + 20, 178, 18, 14, 14);
            this.func_73729_b(this.field_147003_i + 71, this.field_147009_r + 40, 178, 0, 24, 16);
        }
        // Faces of the channel buttons, drawn at the same 60,74 and 73,74 positions as the click
        // areas added in the constructor.
        this.func_73729_b(this.field_147003_i + 60, this.field_147009_r + 74, 178, 38, 11, 11);
        this.func_73729_b(this.field_147003_i + 73, this.field_147009_r + 74, 191, 38, 11, 11);
        // Switch sprite: u = 198 while sending, 218 otherwise.
        this.func_73729_b(this.field_147003_i + 88, this.field_147009_r + 70, container.base.isTransmittingFluid() ? 198 : 218, 1, 18, 18);
        // Owner icon, under the hover area that lists the owner.
        this.func_73729_b(this.field_147003_i + 14, this.field_147009_r + 66, 178, 70, 18, 18);
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(container.base.func_70005_c_());
        this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
        // The channel label sits at y 62, just above the buttons at y 74 that change it, and is
        // read from the tile on every frame.
        this.field_146289_q.func_78276_b(Localization.translate("gui.WP.channel") + ": " + container.base.getChannelFluid(), 60, 62, 4210752);
    }

    @Override
    protected ResourceLocation getTexture() {
        // Every sprite offset in drawBackgroundAndTitle refers to this texture.
        return new ResourceLocation("cyvalin", "textures/gui/gui_wireless_solar_distiller.png");
    }
}
