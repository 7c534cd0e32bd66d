/*
 * Client-side screen for a tank that receives fluid on a numbered channel. It shows a tank gauge
 * and two channel step buttons, which send events straight over the IC2 network and pick the event
 * from the mouse button. It also has a button sending event 5, whose image follows
 * isReceivingFluid, and a drain button sending event 6, whose image and tooltip follow
 * isDrainingLiquid. The background pass stacks fixed tiles and state images over the panel. The
 * foreground pass writes the name and channel and shows an owner tooltip through a hand-written
 * hit test.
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

import ru.cyvalin.container.ContainerReceivingLiquidTank;
import ru.cyvalin.gui.elements.CustomWIButtonCommon;
import ru.cyvalin.tileentities.othertes.TileReceivingLiquidTank;

@SideOnly(Side.CLIENT)
public class GuiReceivingLiquidTank extends GuiIC2<ContainerReceivingLiquidTank> {

    public GuiReceivingLiquidTank(ContainerReceivingLiquidTank container) {
        super(container, 175);
        addElement(TankGauge.createNormal(this, 78, 16, container.base.getFluidTank()));
        // Left click sends event 1 and right click sends event 2, matching the "+1/+5" tooltip.
        // Any other mouse button matches no case and sends nothing.
        this.addElement((new CustomWIButtonCommon(this,7,56,11,11,mb->{
            switch (mb){
                case left:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 1);
                    break;
                case right:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 2);
                    break;
            }
        })).withTooltip("+1/+5"));
        // Same pattern as the button above: left click sends 3 and right click sends 4.
        this.addElement((new CustomWIButtonCommon(this,20,56,11,11,mb->{
            switch (mb){
                case left:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 3);
                    break;
                case right:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 4);
                    break;
            }
        })).withTooltip("-1/-5"));
        // No tooltip is attached. Its picture is the state image drawn at the same 7,16 spot in
        // the background pass.
        this.addElement(new CustomButton(this,7,16,18,18,this.createEventSender(5)));
        // Sends event 6. The same isDrainingLiquid value picks both this tooltip and the 20x11
        // image drawn at 78,73.
        this.addElement((new CustomButton(this,78,73,20,11,this.createEventSender(6))).withTooltip(()->{
            return container.base.isDrainingLiquid() ?
                    Localization.translate("gui.liquidtank.draining") :
                    Localization.translate("gui.liquidtank.noaction");
        }));
    }

    @Override
    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        bindTexture();
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // Each loop draws two 18x18 tiles 18 apart so they touch. Here row 0 and 1 put them at
        // rows 7 and 25.
        for (int row = 0; row < 2 ; row++){
            func_73729_b(this.field_147003_i + 151, this.field_147009_r + 7 + row * 18, 178, 51, 18, 18);
        }
        // Two touching tiles in column 44, at rows 16 and 34.
        for (int row = 0; row < 2 ; row++){
            func_73729_b(this.field_147003_i + 44, this.field_147009_r + 16 + row * 18, 178, 51, 18, 18);
        }

        // Two touching tiles in column 114, at rows 35 and 53.
        for (int row = 0; row < 2 ; row++){
            func_73729_b(this.field_147003_i + 114, this.field_147009_r + 35 + row * 18, 178, 51, 18, 18);
        }

        // The same 16x13 source region at 178,3 is drawn twice, at 98,55 and at 62,19.
        func_73729_b(this.field_147003_i + 98, this.field_147009_r + 55, 178, 3, 16, 13);
        func_73729_b(this.field_147003_i + 62, this.field_147009_r + 19, 178, 3, 16, 13);

        // Fixed images under the two channel buttons at 7,56 and 20,56, taken from source x 178
        // and 191 at y 38.
        func_73729_b(this.field_147003_i + 7, this.field_147009_r + 56, 178, 38, 11, 11);
        func_73729_b(this.field_147003_i + 20, this.field_147009_r + 56, 191, 38, 11, 11);
        // This 18x18 square at 7,36 is the region that handleTooltips tests for the owner tooltip.
        func_73729_b(this.field_147003_i + 7, this.field_147009_r + 36, 178, 70, 18, 18);

        // Source x 178 is used while receiving and 198 otherwise, at the spot of the event 5
        // button.
        if (container.base.isReceivingFluid()){
            func_73729_b(this.field_147003_i + 7, this.field_147009_r + 16, 178, 18, 18, 18);
        } else {
            func_73729_b(this.field_147003_i + 7, this.field_147009_r + 16, 198, 18, 18, 18);
        }

        // Source y 65 is used while draining and 51 otherwise, both 20x11 at x 200.
        if (container.base.isDrainingLiquid()){
            func_73729_b(this.field_147003_i + 78, this.field_147009_r + 73, 200, 65, 20, 11);
        } else {
            func_73729_b(this.field_147003_i + 78, this.field_147009_r + 73, 200, 51, 20, 11);
        }
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(container.base.func_70005_c_());
        this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
        // Left-aligned at 7,71, just under the channel buttons that end at row 67.
        String channel = Localization.translate("gui.WP.channel") + ": " + container.base.getChannelFluid();
        this.field_146289_q.func_78276_b(channel, 7, 71, 4210752);
        // Runs after the text is written, so the tooltip is drawn over it.
        this.handleTooltips(mouseX,mouseY);
    }

    /**
     * Builds the owner line on every frame, whether or not the mouse is over the square.
     */
    private void handleTooltips(int x, int y){
        List<String> list = new ArrayList<>();
        GameProfile owner = container.base.getOwner();
        String ownerAll = owner != null ?
                Localization.translate("gui.WSB.owner") + ": " + owner.getName() :
                Localization.translate("gui.wi.err.noowner");
        // The bounds are inclusive, 7..24 and 36..53, which is exactly the 18-pixel square drawn
        // at 7,36. For example, x = 24 still hits and x = 25 misses. The test compares against
        // panel-relative numbers.
        if (x >= 7 && x <= 24 && y >= 36 && y <= 53){
            list.add(ownerAll);
            drawTooltip(x, y, list);
        }
    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_receiving_liquid_tank.png");
    }

}
