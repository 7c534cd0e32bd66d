// Stand-in for Minecraft's GuiContainer: a screen over a container, whose clicks on slots go to the container as the player's.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import org.lwjgl.input.Keyboard;

public abstract class GuiContainer extends GuiScreen {
    /** inventorySlots */
    public Container field_147002_h;
    /** xSize, ySize */
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    /** guiLeft, guiTop */
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container) { this.field_147002_h = container; }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** drawScreen: the background, then the foreground. */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        func_146979_b(mouseX, mouseY);
    }

    /** renderHoveredToolTip: the name of the stack in the slot under the mouse, when the cursor holds nothing. */
    protected void func_191948_b(int mouseX, int mouseY) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null && slot.func_75216_d() && field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b())
            field_146289_q.func_78276_b(slot.func_75211_c().func_82833_r(), mouseX + 12, mouseY - 12, -1);
    }

    /** drawGuiContainerForegroundLayer */
    protected void func_146979_b(int mouseX, int mouseY) { }

    /** drawGuiContainerBackgroundLayer */
    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** isPointInRegion */
    protected boolean func_146978_c(int rectX, int rectY, int width, int height, int pointX, int pointY) {
        pointX -= field_147003_i;
        pointY -= field_147009_r;
        return pointX >= rectX - 1 && pointX < rectX + width + 1 && pointY >= rectY - 1 && pointY < rectY + height + 1;
    }

    private Slot slotAt(int x, int y) {
        for (Slot slot : field_147002_h.field_75151_b) {
            if (slot.func_111238_b() && func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, x, y)) return slot;
        }
        return null;
    }

    /** mouseClicked: a click on a slot, shift-click moves the stack. */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws java.io.IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        Slot slot = slotAt(mouseX, mouseY);
        boolean outside = mouseX < field_147003_i || mouseY < field_147009_r || mouseX >= field_147003_i + field_146999_f || mouseY >= field_147009_r + field_147000_g;
        int slotId = slot != null ? slot.field_75222_d : outside ? -999 : -1;
        if (slotId != -1) {
            boolean shift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
            func_184098_a(slot, slotId, mouseButton, shift && slotId != -999 ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        }
    }

    /** handleMouseClick: in the one-process host the click reaches the container directly. */
    protected void func_184098_a(Slot slot, int slotId, int mouseButton, ClickType type) {
        if (slot != null) slotId = slot.field_75222_d;
        field_147002_h.func_184996_a(slotId, mouseButton, type, field_146297_k.field_71439_g);
    }

    /** keyTyped: escape closes the screen. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws java.io.IOException {
        if (keyCode == 1) field_146297_k.field_71439_g.func_71053_j();
    }

    @Override
    public boolean func_73868_f() { return false; }
}
