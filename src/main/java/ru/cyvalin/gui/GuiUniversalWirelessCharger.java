/*
 * Controls a charger whose charging mode (0, 1 or 2 from getChargingMode) and GP flag decide which
 * buttons are enabled, where the moveable buttons sit and which frames the background draws.
 * Buttons report clicks to the tile entity as event ids 1 to 9: most go through createEventSender,
 * and the rate button sends 3 or 4 directly over the IC2 network. The enable and move handlers in
 * the constructor repeat the same mode tests as drawBackgroundAndTitle and drawForegroundLayer. A
 * change to one of them needs the matching change in the others so that frames and buttons stay
 * aligned.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.Area;
import ic2.core.gui.CustomButton;
import ic2.core.gui.EnergyGauge;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerUniversalWirelessCharger;
import ru.cyvalin.gui.elements.CustomWIButtonBT;
import ru.cyvalin.gui.elements.MoveableWIButton;

@SideOnly(Side.CLIENT)
public class GuiUniversalWirelessCharger extends GuiIC2<ContainerUniversalWirelessCharger> {

	public GuiUniversalWirelessCharger(ContainerUniversalWirelessCharger container) {
		super(container, 196);
		addElement(EnergyGauge.asBar(this, 87, 39, container.base));
		// The +1 and -1 buttons send events 1 and 2. They are disabled only when mode 2 and GP
		// hold together, the same test that hides their frames and the radius line.
		addElement((new CustomButton(this, 75, 78, 11, 11, createEventSender(1))).withTooltip("+1")
				.withEnableHandler(() -> !((container.base.getChargingMode() == 2)
						&& container.base.getIsModeGP())));
		addElement((new CustomButton(this, 89, 78, 11, 11, createEventSender(2))).withTooltip("-1")
				.withEnableHandler(() -> !((container.base.getChargingMode() == 2)
						&& container.base.getIsModeGP())));
		// The two coordinate pairs, (26, 58) and the horizontally centred x at y 58, match the
		// frames the background draws for modes 0 and 1. The move handler returns true only in
		// mode 1.
		addElement((((new MoveableWIButton(this, 26, 58, (field_146999_f - 60) / 2, 58, 60, 15, (key)->{
			// A left key sends event 3 and a right key sends event 4. Any other key does nothing.
			switch(key) {
			case left:
				IC2.network.get(false).initiateClientTileEntityEvent(container.base, 3);
				break;
			case right:
				IC2.network.get(false).initiateClientTileEntityEvent(container.base, 4);
				break;
			default:
				break;
			}
		}).withMoveHandler(() -> {
			return container.base.getChargingMode() == 1;
		}).setTextColor(4210752)).withText(()->{
			// Mode 8 shows the translated automatic label. Otherwise the charge rate is cast to
			// int, which truncates it, so 12.9 shows as "12 EU/t".
			return container.base.getMode() == 8
					? Localization.translate("gui.wchm.mode.automatic")
					: ((int) container.base.getChargeRate()) + " EU/t";
		})).withTooltip("gui.info.charge.machines.rate")).withEnableHandler(() -> {
			return (container.base.getChargingMode() == 0
					|| container.base.getChargingMode() == 1);
		}));
		
		// An 88-wide button is centred with (width - 88) / 2 and sends event 8. Its label follows
		// the charging mode, and any mode other than 0, 1 or 2 falls back to the charge-all label.
		addElement(new CustomWIButtonBT(this, (field_146999_f - 88) / 2, 17, 88, 15, 3, 199, getTexture(), createEventSender(8))
				.withText(() -> {
					switch (container.base.getChargingMode()) {
					case 0:
						return Localization.translate("gui.uwchm.charge.all");
					case 1:
						return Localization.translate("gui.uwchm.charge.machines");
					case 2:
						return Localization.translate("gui.uwchm.charge.players");
					default:
						return Localization.translate("gui.uwchm.charge.all");
					}
				})
				);
		
		// The on/off button sends event 5. The background picks its frame from getIsOn, using
		// source x 177 when on and 197 when off.
		addElement(new CustomButton(this, 59, 35,18,18,createEventSender(5)).withTooltip(Localization.translate("gui.dispatcher.tooltip.switch")));

		// The button sits at (110, 56) and moves to (68, 57) in mode 2, where the background draws
		// its frame. It is enabled in modes 0 and 2 only when GP is off, the same condition under
		// which that frame is drawn.
		addElement((((new MoveableWIButton(this, 110, 56, 68, 57, 18, 18, createEventSender(6)))).withMoveHandler(() -> {
			return container.base.getChargingMode() == 2;
		}).setTextColor(4210752).withTooltip(() ->{
			return container.base.getIsChargerPrivate()
					? Localization.translate("gui.WChP.private")
					: Localization.translate("gui.WChP.public");
		})).withEnableHandler(() -> {
			return ((container.base.getChargingMode() == 0
					|| container.base.getChargingMode() == 2)
					&& !container.base.getIsModeGP());
		}));

		// The button sends event 7 and moves from (131, 56) to (89, 57) in mode 2. Both positions
		// get a frame in the matching mode.
		addElement(((((new MoveableWIButton(this, 131, 56, 89, 57, 18, 18, createEventSender(7)))).withMoveHandler(() -> {
			return container.base.getChargingMode() == 2;
		}).setTextColor(4210752)).withTooltip(() -> {
			return container.base.getIsModeGP()
					? "gui.WChP.modeGP"
					: "gui.WChP.modeRadius";
		})).withEnableHandler(() -> {
			return ((container.base.getChargingMode() == 0
					|| container.base.getChargingMode() == 2));
		}));
		addElement(new Area(this, 121, 35, 18, 18).withTooltip(()->{
			GameProfile owner = container.base.getOwner();
			return owner != null ? (Localization.translate("gui.WSB.owner") + ": " + owner.getName())
					: Localization.translate("gui.wi.err.noowner");
		}));
		// The area spans three 18-pixel rows (54 pixels) at x 151, the column where the background
		// stacks one frame per modulePlayerSlot entry.
		addElement(new Area(this, 151,48,18,54).withTooltip(()->{
			return Localization.translate("gui.WChP.slot.trusted.player");
		}));
		// The button sends event 9 and moves from (89, 56) to (121, 57) in mode 2. It is enabled
		// in every mode except 1, which matches the background, where relX and relY are chosen by
		// the same mode test.
		addElement((((new MoveableWIButton(this, 89, 56, 121, 57, 18, 18, createEventSender(9)))).withMoveHandler(() -> {
			return container.base.getChargingMode() == 2;
		}).withTooltip(() -> {
			return container.base.isOnlyArmor()
					? "gui.WChP.charge.armor.only"
					: "gui.WChP.charge.full.inv";
		})).withEnableHandler(() -> {
			return ((container.base.getChargingMode() != 1));
		}));
	}

	protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        for(int row = 0; row < container.base.modulePlayerSlot.size(); row++) {
			this.func_73729_b(this.field_147003_i + 151, this.field_147009_r + 48 + row * 18, 177, 94, 18, 18);
        }
        this.func_73729_b(this.field_147003_i + 35,this.field_147009_r + 35, 180, 137, 18, 18);
        // The slot's marker is drawn only when its stack is empty and the second check also
        // passes.
        if(container.dischargeSlot.func_75211_c().func_190926_b() && container.dischargeSlot.func_111238_b())
        	this.func_73729_b(this.field_147003_i + 40,this.field_147009_r + 37, 203, 139, 8, 14);
        this.func_73729_b(this.field_147003_i + 59,this.field_147009_r + 35, container.base.getIsOn() 
        		? 177 : 197, 3, 18, 18);
        if(container.base.getChargingMode() != 1) {
        	// Mode 2 uses (121, 57) and the other modes use (89, 56), the two resting spots of the
        	// event-9 button. The source column is 197 for armour only and 217 otherwise.
        	int relX = container.base.getChargingMode() == 2 ? 121 : 89, relY = container.base.getChargingMode() == 2 ? 57 : 56;
        	if(container.base.isOnlyArmor())
        		this.func_73729_b(this.field_147003_i + relX,this.field_147009_r + relY, 197, 74, 18, 18);
        	else
        		this.func_73729_b(this.field_147003_i + relX,this.field_147009_r + relY, 217, 74, 18, 18);
        }
        if(!((container.base.getChargingMode() == 2) && container.base.getIsModeGP())){
        	this.func_73729_b(this.field_147003_i + 75,this.field_147009_r + 78, 191, 41, 11, 11);
        	this.func_73729_b(this.field_147003_i + 89,this.field_147009_r + 78, 177, 41, 11, 11);
        }
		this.func_73729_b(this.field_147003_i + 121,this.field_147009_r + 35, 177, 74, 18, 18);
        // Mode 0 draws frames at the buttons' unmoved spots and mode 1 draws only the centred rate
        // frame. Mode 2 draws the moved spots, and any other mode adds nothing here.
        switch(container.base.getChargingMode()) {
        case 0:
			if(!container.base.getIsModeGP())
				this.func_73729_b(this.field_147003_i + 110,this.field_147009_r + 56, 197, 54, 18, 18);
			this.func_73729_b(this.field_147003_i + 131,this.field_147009_r + 56, 177, 54, 18, 18);
			this.func_73729_b(this.field_147003_i + 26, this.field_147009_r + 58, 180, 119, 60, 15);
        	break;
        case 1:
			this.func_73729_b(this.field_147003_i + (field_146999_f - 60) / 2, this.field_147009_r + 58, 180, 119, 60, 15);
        	break;
        case 2:
			if(!container.base.getIsModeGP())
				this.func_73729_b(this.field_147003_i + 68, this.field_147009_r + 57, 197, 54, 18, 18);
			this.func_73729_b(this.field_147003_i + 89, this.field_147009_r + 57, 177, 54, 18, 18);
        	break;
		}
	}

	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
		String name = Localization.translate(container.base.func_70005_c_());
		field_146289_q.func_78276_b(name, (field_146999_f - field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
		if (!((container.base.getChargingMode() == 2) && container.base.getIsModeGP())) {
			String radiusstring = Localization.translate("gui.WChM.radius") + ": " + container.base.getRadius() + " "
					+ Localization.translate("gui.blocks");
			field_146289_q.func_78276_b(radiusstring,
					(field_146999_f - field_146289_q.func_78256_a(radiusstring)) / 2, 92, 4210752);
		}
		// The tile count appears only outside mode 2, and only while the charger is on.
		if (container.base.getChargingMode() != 2) {
			String tilesQuantity = Localization.translate("gui.dispatcher.tiles.quantity.radius") + ": "
					+ container.base.getEnergyTilesQuantity();
			if (container.base.getIsOn())
				field_146289_q.func_78276_b(tilesQuantity, (field_146999_f - field_146289_q.func_78256_a(tilesQuantity)) / 2, 
						103, 4210752);
		}
	}

	protected ResourceLocation getTexture() {
		return new ResourceLocation("cyvalin", "textures/gui/gui_universal_charger.png");
	}

}
