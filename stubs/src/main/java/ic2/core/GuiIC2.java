// Stand-in for IC2's GuiIC2: an IC2 screen over its container, made of elements that get clicks, scrolls, ticks and draws.
package ic2.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ic2.core.gui.GuiElement;
import ic2.core.gui.IClickHandler;
import ic2.core.gui.MouseButton;
import ic2.core.gui.ScrollDirection;
import ic2.core.network.NetworkManager;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class GuiIC2<T extends ContainerBase<?>> extends GuiContainer {
    public final T container;
    protected final List<GuiElement<?>> elements = new ArrayList<>();

    public GuiIC2(T container) { this(container, 176, 166); }

    public GuiIC2(T container, int ySize) { this(container, 176, ySize); }

    public GuiIC2(T container, int xSize, int ySize) {
        super(container);
        this.container = container;
        this.field_146999_f = xSize;
        this.field_147000_g = ySize;
    }

    public T getContainer() { return container; }

    protected void addElement(GuiElement<?> element) { elements.add(element); }

    /** Host: the elements of this screen. */
    public List<GuiElement<?>> getElements() { return elements; }

    /** A handler that sends the numbered event to the tile, or to the container of a hand-held inventory. */
    protected IClickHandler createEventSender(int event) {
        return button -> {
            NetworkManager network = IC2.network.get(false);
            if (container.base instanceof TileEntity) network.initiateClientTileEntityEvent((TileEntity) container.base, event);
            else network.sendContainerEvent(container, Integer.toString(event));
        };
    }

    protected abstract ResourceLocation getTexture();

    /** Host: the screen's texture, for elements. */
    public ResourceLocation getGuiTexture() { return getTexture(); }

    protected void bindTexture() { bindTexture(getTexture()); }

    public void bindTexture(ResourceLocation texture) { field_146297_k.func_110434_K().func_110577_a(texture); }

    public int getGuiLeft() { return field_147003_i; }

    public int getGuiTop() { return field_147009_r; }

    public int getStringWidth(String text) { return field_146289_q.func_78256_a(text); }

    public void drawString(int x, int y, String text, int color, boolean shadow) {
        field_146289_q.func_175065_a(text, getGuiLeft() + x, getGuiTop() + y, color, shadow);
    }

    /** Draws part of the bound texture at a point of the panel; the host draws nothing. */
    public void drawTexturedRect(double x, double y, double width, double height, double texX, double texY) { }

    public void drawColoredRect(int x, int y, int width, int height, int color) {
        func_73734_a(getGuiLeft() + x, getGuiTop() + y, getGuiLeft() + x + width, getGuiTop() + y + height, color);
    }

    /** Shows a tooltip; the host's font keeps its lines. */
    public void drawTooltip(int x, int y, String text) {
        for (String line : text.split("\n")) field_146289_q.drawn.add(line);
    }

    public void drawTooltip(int x, int y, List<String> text) { field_146289_q.drawn.addAll(text); }

    /** The panel texture; the title is drawn in the foreground. */
    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        bindTexture();
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        mouseX -= field_147003_i;
        mouseY -= field_147009_r;
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        drawBackgroundAndTitle(partialTicks, mouseX, mouseY);
        for (GuiElement<?> element : elements) if (element.isEnabled()) element.drawBackground(mouseX, mouseY);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) { drawForegroundLayer(mouseX - field_147003_i, mouseY - field_147009_r); }

    protected void drawForegroundLayer(int mouseX, int mouseY) {
        for (GuiElement<?> element : elements) if (element.isEnabled()) element.drawForeground(mouseX, mouseY);
    }

    /** Clicks go to the first enabled element under the mouse, then to the slots. */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        MouseButton button = MouseButton.get(mouseButton);
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        if (button != null) {
            for (GuiElement<?> element : new ArrayList<>(elements)) {
                if (element.isEnabled() && element.contains(x, y) && element.click(x, y, button)) return;
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * Unlike GuiContainer's own mouseReleased, which finishes slot clicks and drag-splitting, this
     * override does not call super, so a release only reaches the enabled elements and never the
     * slots.
     */
    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        MouseButton button = MouseButton.get(state);
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        for (GuiElement<?> element : elements) if (element.isEnabled()) element.onMouseRelease(x, y, button, element.contains(x, y));
    }

    /** mouseClickMove */
    @Override
    protected void func_146273_a(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
        // Nothing here passes the drag on to GuiContainer's mouseClickMove, whose own handling
        // spreads a held stack over the slots it is dragged across, so in this stub a drag reaches
        // only the elements.
        MouseButton button = MouseButton.get(mouseButton);
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        for (GuiElement<?> element : elements) if (element.isEnabled()) element.onMouseDrag(x, y, button, timeSinceLastClick, element.contains(x, y));
    }

    /** Host: a turn of the mouse wheel over the screen. */
    public void scroll(int mouseX, int mouseY, ScrollDirection direction) {
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        for (GuiElement<?> element : elements) if (element.isEnabled() && element.contains(x, y)) element.onMouseScroll(x, y, direction);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        for (GuiElement<?> element : elements) element.tick();
    }
}
