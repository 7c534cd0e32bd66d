// Stand-in for IC2's CustomButton: a button that calls its handler with the mouse button, optionally with a texture overlay and text.
package ic2.core.gui;

import java.util.function.Supplier;

import ic2.core.GuiIC2;
import net.minecraft.util.ResourceLocation;

public class CustomButton extends GuiElement<CustomButton> {
    private final IClickHandler handler;
    private final OverlaySupplier overlay;
    private final ResourceLocation texture;
    private Supplier<String> text;

    public CustomButton(GuiIC2<?> gui, int x, int y, int width, int height, IClickHandler handler) {
        this(gui, x, y, width, height, null, null, handler);
    }

    public CustomButton(GuiIC2<?> gui, int x, int y, int width, int height, OverlaySupplier overlay, ResourceLocation texture, IClickHandler handler) {
        super(gui, x, y, width, height);
        this.handler = handler;
        this.overlay = overlay;
        this.texture = texture;
    }

    public CustomButton withText(String text) { return withText(() -> text); }

    public CustomButton withText(Supplier<String> text) {
        this.text = text;
        return this;
    }

    protected int getTextColor(int mouseX, int mouseY) { return contains(mouseX, mouseY) ? 16777120 : 14540253; }

    @Override
    public void drawBackground(int mouseX, int mouseY) {
        if (texture != null && overlay != null) {
            gui.bindTexture(texture);
            gui.func_73729_b(gui.getGuiLeft() + x, gui.getGuiTop() + y, overlay.uS, overlay.vS, overlay.uE - overlay.uS, overlay.vE - overlay.vS);
        }
    }

    @Override
    public void drawForeground(int mouseX, int mouseY) {
        if (text != null) {
            String s = text.get();
            gui.drawString(x + (width - gui.getStringWidth(s)) / 2, y + (height - 8) / 2, s, getTextColor(mouseX, mouseY), false);
        }
        super.drawForeground(mouseX, mouseY);
    }

    @Override
    protected boolean onMouseClick(int mouseX, int mouseY, MouseButton button) {
        if (handler == null) return false;
        handler.onClick(button);
        return true;
    }
}
