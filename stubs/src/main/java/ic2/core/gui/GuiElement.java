// Stand-in for IC2's GuiElement: a part of an IC2 screen at a place relative to the screen's corner, with an enable handler and a tooltip.
package ic2.core.gui;

import java.util.function.Supplier;

import ic2.core.GuiIC2;
import ic2.core.init.Localization;
import net.minecraft.util.ResourceLocation;

public abstract class GuiElement<T extends GuiElement<T>> {
    protected final GuiIC2<?> gui;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private IEnableHandler enableHandler;
    private Supplier<String> tooltipProvider;

    protected GuiElement(GuiIC2<?> gui, int x, int y, int width, int height) {
        this.gui = gui;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final boolean isEnabled() { return enableHandler == null || enableHandler.isEnabled(); }

    public boolean contains(int mouseX, int mouseY) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @SuppressWarnings("unchecked")
    public T withEnableHandler(IEnableHandler handler) {
        enableHandler = handler;
        return (T) this;
    }

    /** A tooltip given as a translation key. */
    public T withTooltip(String tooltip) { return withTooltip(() -> Localization.translate(tooltip)); }

    @SuppressWarnings("unchecked")
    public T withTooltip(Supplier<String> tooltip) {
        tooltipProvider = tooltip;
        return (T) this;
    }

    protected String getToolTip() { return tooltipProvider == null ? null : tooltipProvider.get(); }

    /** IC2's common GUI texture. */
    public static final ResourceLocation commonTexture = new ResourceLocation("ic2", "textures/gui/common.png");

    /** Binds IC2's common GUI texture. */
    protected void bindCommonTexture() { gui.bindTexture(new ResourceLocation("ic2", "textures/gui/common.png")); }

    public void tick() { }

    public void drawBackground(int mouseX, int mouseY) { }

    /** Shows the tooltip while the mouse is over the element. */
    public void drawForeground(int mouseX, int mouseY) {
        if (contains(mouseX, mouseY)) {
            String tooltip = getToolTip();
            // a supplied tooltip may be a translation key as well
            if (tooltip != null && !tooltip.isEmpty()) gui.drawTooltip(mouseX, mouseY, Localization.translate(tooltip));
        }
    }

    protected boolean onMouseClick(int mouseX, int mouseY, MouseButton button) { return false; }

    public boolean onMouseDrag(int mouseX, int mouseY, MouseButton button, long timeFromLastClick, boolean onThis) { return false; }

    public boolean onMouseRelease(int mouseX, int mouseY, MouseButton button, boolean onThis) { return false; }

    public void onMouseScroll(int mouseX, int mouseY, ScrollDirection direction) { }

    /** Host: a click the screen hands on. */
    public boolean click(int mouseX, int mouseY, MouseButton button) { return onMouseClick(mouseX, mouseY, button); }
}
