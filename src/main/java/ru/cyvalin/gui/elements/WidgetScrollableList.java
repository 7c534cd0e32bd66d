/*
 * Draws a bordered list of rows, each ITEM_HEIGHT pixels tall, with a name and optional
 * right-aligned widgets beside a draggable scroll bar. The scroll field is a pixel offset that
 * drawing, click mapping, dragging and the wheel all share, and it is clamped to
 * 0..getMaxScroll(). A click goes first to the scroll-bar thumb, then to a row widget, then to the
 * row itself.
 */
package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.GuiElement;
import ic2.core.gui.MouseButton;
import ic2.core.gui.ScrollDirection;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.opengl.GL11;

public class WidgetScrollableList extends GuiElement<WidgetScrollableList>  {
	
	private final static int SCROLL_BAR_WIDTH = 5;
	private final static int ITEM_HEIGHT = 11;
	private final static int SCROLL_SPEED = 3;
	
	protected final List<IWidgetListItem> items;
	protected int scroll = 0;
	protected boolean scrolling = false;
	protected int mouseScrollOffset = -1;
	
	public WidgetScrollableList(GuiIC2<?> gui, int x, int y, int width, int height){
		this(gui, x, y, width, height, new ArrayList<IWidgetListItem>());
	}

	/**
	 * The given list is kept, not copied, so changes the caller makes to it later show up in the
	 * widget.
	 */
	public WidgetScrollableList(GuiIC2<?> gui, int x, int y, int width, int height, List<IWidgetListItem> items){
		super(gui, x, y, width, height);
		this.items = items;
	}
	
	public void clear() {
		this.items.clear();
	}
	
	public void addItem(IWidgetListItem item) {
		this.items.add(item);
		scroll = Math.min(scroll, getMaxScroll());
	}
	
	@Override
	public void drawBackground(int mouseX, int mouseY) {
		bindCommonTexture();
		
		gui.drawColoredRect(x + 1, y + 1, width - 2, height - 2, -6250336);
		gui.drawColoredRect(x, y, width, 1, -16777216);
		gui.drawColoredRect(x, y + height - 1, width, 1, -16777216);
		gui.drawColoredRect(x, y, 1, height, -16777216);
		gui.drawColoredRect(x + width - 1, y, 1, height, -16777216);
		gui.drawColoredRect(x + width - SCROLL_BAR_WIDTH - 2, y, 1, height, -16777216);
		
		// The thumb shrinks by the overflow. With height 100 and 12 items it is 98 - (132 - 100) =
		// 66. It never drops below 1, and it fills the track when every row fits.
		int scrSize = Math.max(height - 2 - (items.size() * ITEM_HEIGHT - height), 1);
		
		if (ITEM_HEIGHT * items.size() <= height) {
			scrSize = height - 2;
		}
		
		// The thumb moves over the free track in proportion to scroll/max. With those numbers max
		// is 33, so scroll 33 puts it 32 pixels down. When max is 0, 0f/0 is NaN, which the int
		// cast turns into 0.
		int scrPos = y + 1 + (int)((height - 2 - scrSize) * ((float)scroll / getMaxScroll()));
		
		gui.drawColoredRect(x + width - SCROLL_BAR_WIDTH - 1, scrPos, SCROLL_BAR_WIDTH, scrSize, -16777216);
	}

	@Override
	public void drawForeground(int mouseX, int mouseY) {
		super.drawForeground(mouseX, mouseY);
		int guiLeft = gui.getGuiLeft();
		int guiTop = gui.getGuiTop();
	
		doScissor(guiLeft, guiTop);
		
		int itemX = this.x - guiLeft + 3;
		int itemY = -scroll + this.y + 2 - guiTop;
		
		for (IWidgetListItem item : items){
			gui.drawString(itemX, itemY, item.getName(), 0xFFFFFF, false);
			
			List<IClickableWidget> widgets = item.getWidgets();
			if(!widgets.isEmpty()) {
				// Widgets are laid out right to left from just left of the scroll bar, 2 pixels
				// apart, so the first widget in the list is the rightmost.
				int curX = this.x - guiLeft + this.width - SCROLL_BAR_WIDTH - 4;
				
				for(IClickableWidget w : widgets) {
					int widgetX = curX - w.getWidth();
					int widgetY = itemY + (ITEM_HEIGHT - w.getHeight()) / 2 - 1;
					w.draw(gui, widgetX, widgetY, mouseX, mouseY);
					curX = widgetX - 2;
				}
			}
			
			itemY += ITEM_HEIGHT;
			gui.drawColoredRect(itemX - 3, itemY - 2, width - SCROLL_BAR_WIDTH - 3, 1, -16777216);
		}
		
		// Turning the scissor off here keeps it from clipping whatever is drawn next.
		if(GL11.glIsEnabled(GL11.GL_SCISSOR_TEST)){
			GL11.glDisable(GL11.GL_SCISSOR_TEST);
		}
	}
	
	private void doScissor(int guiLeft, int guiTop) {
		int scissorX = guiLeft + this.x + 1;
		int scissorY = guiTop + y + height - 1;
		int scissorWidth = width - SCROLL_BAR_WIDTH - 3;
		int scissorHeight = height - 2;
		
		int scaleFactor = new ScaledResolution(gui.field_146297_k).func_78325_e();
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		// glScissor counts real pixels from the bottom of the window, so GUI units are multiplied
		// by the ScaledResolution factor and the bottom edge scissorY is subtracted from
		// gui.field_146297_k.field_71440_d.
		GL11.glScissor(scissorX * scaleFactor, gui.field_146297_k.field_71440_d - scissorY * scaleFactor,
				scissorWidth * scaleFactor, scissorHeight * scaleFactor);
	}
	
	protected boolean onMouseClick(int mouseX, int mouseY, MouseButton button) {
		mouseX -= this.x;
		mouseY -= this.y;
		
		if(mouseX <= 0 || mouseY <= 0 || mouseX >= this.width || mouseY >= this.height) {
			return false;
		}
		
		if(mouseX >= this.width - SCROLL_BAR_WIDTH - 1) {
			int scrSize = ITEM_HEIGHT * items.size() <= height ? 
					height - 2 : Math.max(height - 2 - (items.size() * ITEM_HEIGHT - height), 1);
			
			int scrPos = y + 1 + (int)((height - 2 - scrSize) * ((float)scroll / getMaxScroll()));
			
			if(mouseY >= scrPos - this.y && mouseY <= scrPos - this.y + scrSize) {
				this.mouseScrollOffset = mouseY;
				this.scrolling = true;
				return true;
			}
			
			return false;
		}
		
		// Since the scroll-bar area has already returned, this only rejects the separator column
		// at width - 7.
		if(items.isEmpty() || mouseX >= this.width - SCROLL_BAR_WIDTH - 2)
			return false;
		
		// Adding scroll maps the click into content space: mouseY 25 with scroll 10 gives 35,
		// which is row 3, 2 pixels into it.
		mouseY += this.scroll;
		
		int itemIndex = mouseY / ITEM_HEIGHT;
		int relativeY = mouseY % ITEM_HEIGHT;
		
		if(itemIndex < 0 || itemIndex >= items.size())
			return false;
		
		IWidgetListItem item = items.get(itemIndex);
		List<IClickableWidget> widgets = item.getWidgets();
		
		if(!widgets.isEmpty()) {
			int curX = this.width - SCROLL_BAR_WIDTH - 4;
		
			// Widgets are checked in the same right-to-left order used for drawing. A widget hit
			// takes the click, and the row's own onClick is skipped.
			for(IClickableWidget w : widgets) {
				int widgetX = curX - w.getWidth();
				int widgetY = (ITEM_HEIGHT - w.getHeight()) / 2 + 1;
				if(mouseX >= widgetX && mouseX < widgetX + w.getWidth()
						&& relativeY >= widgetY && relativeY < widgetY + w.getHeight()) {
					w.onClick(button);
					return true;
				}
				
				curX = widgetX - 2;
			}
		}
		
		item.onClick(button);

		return true;
	}
	
	public boolean onMouseDrag(int x, int y, MouseButton button, long ticks, boolean onThis) {
		if(scrolling) {
			int mouseRelY = y - this.y;
			
			int maxScrollPos = getMaxScroll();
			int scrLength = items.size() * ITEM_HEIGHT <= height ? 
					height - 2 : Math.max(height - 2 - (items.size() * ITEM_HEIGHT - height), 1);
			// cf turns thumb travel into scroll pixels, and the thumb centre follows the pointer.
			// With max 33 and thumb 66 in height 100, cf is 33/32, so a pointer 60 pixels down
			// gives (60 - 33) * 1.03 = 27.8, truncated to 27.
			float cf = (float)maxScrollPos / (height - 2 - scrLength);
			
			int lastScrollPos = (int)((mouseRelY - scrLength / 2) * cf);
			scroll = Math.min(Math.max(lastScrollPos, 0), maxScrollPos);
			return true;
		}
		
		return false;
	}

	public boolean onMouseRelease(int x, int y, MouseButton mouseButton, boolean onThis) {
		if(scrolling) {
			scrolling = false;
			mouseScrollOffset = -1;
		}

		return false;
	}
	
	public void onMouseScroll(int x, int y, ScrollDirection direction) {
		scroll = Math.min(Math.max(scroll + direction.multiplier * SCROLL_SPEED, 0), getMaxScroll());
	}
	
	private int getMaxScroll() {
		// Content taller than height - 1 can scroll: 12 rows in height 100 give 132 - 99 = 33.
		return Math.max(items.size() * ITEM_HEIGHT - (height - 1), 0);
	}
	
	public interface IClickableWidget {
		void draw(GuiIC2<?> gui, int x, int y, int mouseX, int mouseY);
		int getWidth();
		int getHeight();
		void onClick(MouseButton button);
	}
	
	public interface IWidgetListItem {
		String getName();
		void onClick(MouseButton button);
		List<IClickableWidget> getWidgets();
	}

}
