/*
 * Shows a pedestal's name, its owner and a row of seven frames under a tooltip area that names the
 * trusted-player slot. The constructor also passes 196 to the superclass. drawBackgroundAndTitle
 * lays down the base texture and the frames, and drawForegroundLayer writes the two centred text
 * lines.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.gui.Area;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerTeleportationPedestal;

@SideOnly(Side.CLIENT)
public class GuiTeleportationPedestal extends GuiIC2<ContainerTeleportationPedestal> {

	public GuiTeleportationPedestal(ContainerTeleportationPedestal container) {
		super(container, 196);
		addElement(new Area(this, 25, 78, 125, 18).withTooltip(()->{
			return Localization.translate("gui.WChP.slot.trusted.player");
		}));
	}
	
	protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // Seven 18-pixel frames sit side by side from x 25, so the last one starts at 25 + 6 * 18
        // = 133.
        for(int column = 0; column < 7; column++) {
			this.func_73729_b(this.field_147003_i + 25 + column * 18, this.field_147009_r + 75, 179, 3, 18, 18);
        }
	}
	
	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
		String name = Localization.translate(container.base.func_70005_c_());
		// Unlike the ore-washing screen, the name is centred with no one-pixel shift.
		field_146289_q.func_78276_b(name, (field_146999_f - field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
		GameProfile owner = container.base.getOwner();
		// When there is no owner, a translated no-owner message is shown instead of the owner's
		// name.
		String ownerAll = owner != null ? (Localization.translate("gui.WSB.owner") + ": " + owner.getName())
				: Localization.translate("gui.wi.err.noowner");
		field_146289_q.func_78276_b(ownerAll, (field_146999_f - field_146289_q.func_78256_a(ownerAll)) / 2, 100,
				4210752);
	}

	protected ResourceLocation getTexture() {
		return new ResourceLocation("cyvalin", "textures/gui/gui_teleportation_pedestal.png");
	}

}
