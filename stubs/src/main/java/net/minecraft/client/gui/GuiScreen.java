// Stand-in for Minecraft's GuiScreen: a screen laid out on a size, taking clicks and keys, drawing nothing.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;

public abstract class GuiScreen extends Gui {
    /** mc */
    public Minecraft field_146297_k;
    /** fontRenderer */
    protected FontRenderer field_146289_q;
    /** width, height */
    public int field_146294_l;
    public int field_146295_m;

    /** setWorldAndResolution */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() { }

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) { }

    /** drawDefaultBackground */
    public void func_146276_q_() { }

    /** mouseClicked */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws java.io.IOException { }

    /** mouseReleased */
    protected void func_146286_b(int mouseX, int mouseY, int state) { }

    /** mouseClickMove */
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) { }

    /** keyTyped */
    protected void func_73869_a(char typedChar, int keyCode) throws java.io.IOException {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    /** updateScreen */
    public void func_73876_c() { }

    /** onGuiClosed */
    public void func_146281_b() { }

    /** doesGuiPauseGame */
    public boolean func_73868_f() { return true; }

    /** Host: a mouse click, as the player makes it. */
    public void click(int mouseX, int mouseY, int mouseButton) {
        try {
            func_73864_a(mouseX, mouseY, mouseButton);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        func_146286_b(mouseX, mouseY, mouseButton);
    }

    /** Host: a press at one point, the mouse moved to another with the button held, and the release there. */
    public void drag(int fromX, int fromY, int toX, int toY, int mouseButton) {
        try {
            func_73864_a(fromX, fromY, mouseButton);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        func_146273_a(toX, toY, mouseButton, 1L);
        func_146286_b(toX, toY, mouseButton);
    }

    /** Host: a key press, as the player makes it. */
    public void type(char typedChar, int keyCode) {
        try {
            func_73869_a(typedChar, keyCode);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
