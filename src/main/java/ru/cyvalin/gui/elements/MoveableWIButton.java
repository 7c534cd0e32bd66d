package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.IClickHandler;
import ic2.core.gui.IEnableHandler;
import ic2.core.gui.OverlaySupplier;

import java.util.function.IntSupplier;

import net.minecraft.util.ResourceLocation;

/**
 * Кнопка, которая может перемещаться к смещённой позиции,
 * пока включён обработчик перемещения, и возвращаться обратно.
 * */
public class MoveableWIButton extends CustomButton {
	
	/**
	 * Позиция X в обычном состоянии
	 * */
	protected int normalX;
	/**
	 * Позиция Y в обычном состоянии
	 * */
	protected int normalY;
	/**
	 * Позиция X в смещённом состоянии
	 * <p>Используется, если поставщики смещённой позиции не заданы
	 * */
	protected int shiftedX;
	/**
	 * Позиция Y в смещённом состоянии
	 * <p>Используется, если поставщики смещённой позиции не заданы
	 * */
	protected int shiftedY;
	/**
	 * Цвет текста. Стандартно - светло-серый.
	 * */
	protected int colorText = 14540253;
	/**
	 * Обработчик, определяющий, смещена ли кнопка
	 * */
	private IEnableHandler moveHandler;
	/**
	 * Поставщик позиции X в смещённом состоянии
	 * */
	private IntSupplier shiftedSupplierX;
	/**
	 * Поставщик позиции Y в смещённом состоянии
	 * */
	private IntSupplier shiftedSupplierY;
	
	/**
	 * Конструктор без текстуры, смещённая позиция задаётся поставщиками.
	 * */
	public MoveableWIButton(GuiIC2<?> gui, int normalX, int normalY, IntSupplier shiftedX,
							IntSupplier shiftedY, int width, int height, 
							IClickHandler handler) {
		super(gui, normalX, normalY, width, height, handler);
		this.normalX = normalX;
		this.normalY = normalY;
		shiftedSupplierX = shiftedX;
		shiftedSupplierY = shiftedY;
	}
	/**
	 * Конструктор без текстуры, смещённая позиция задаётся числами.
	 * */
	public MoveableWIButton(GuiIC2<?> gui, int normalX, int normalY, int shiftedX, 
							int shiftedY, int width, int height, 
							IClickHandler handler) {
		super(gui, normalX, normalY, width, height, handler);
		this.normalX = normalX;
		this.normalY = normalY;
		this.shiftedX = shiftedX;
		this.shiftedY = shiftedY;
	}
	/**
	 * Конструктор с использованием texture.
	 * @param gui GUI
	 * @param normalX разположение Х Координаты
	 * @param normalY разположение Y Координаты
	 * @param shiftedX разположение Х Координаты
	 * @param shiftedY разположение Y Координаты
	 * @param width ширина
	 * @param height высота
	 * @param textureX текстурная позиция
	 * @param textureY текстурная позиция
	 * @param texture текстура
	 * @param handler
	 * */
	public MoveableWIButton(GuiIC2<?> gui, int normalX, int normalY, int shiftedX, int shiftedY,
							int width, int height, int textureX, int textureY, ResourceLocation texture,
							IClickHandler handler ) {
		// The overlay region starts at textureX, textureY and has exactly the button's width and
		// height.
		super(gui, normalX, normalY, width, height,
				new OverlaySupplier(textureX, textureY, textureX + width, textureY + height),
				texture, handler);
		this.normalX = normalX;
		this.normalY = normalY;
		this.shiftedX = shiftedX;
		this.shiftedY = shiftedY;
	}
	
	/**
	 * Конструктор с использованием texture.
	 * @param gui GUI 
	 * @param normalX разположение Х Координаты
	 * @param normalY разположение Y Координаты
	 * @param shiftedX разположение Х Координаты
	 * @param shiftedY разположение Y Координаты
	 * @param width ширина
	 * @param height высота
	 * @param textureX текстурная позиция
	 * @param textureY текстурная позиция
	 * @param texture текстура
	 * @param handler
	 * */
	public MoveableWIButton(GuiIC2<?> gui, int normalX, int normalY, IntSupplier shiftedX, 
							IntSupplier shiftedY, int width, int height, int textureX, int textureY, 
							ResourceLocation texture,IClickHandler handler ) {
		super(gui, normalX, normalY, width, height, 
				new OverlaySupplier(textureX, textureY, textureX + width, textureY + height),
				texture, handler);
		this.normalX = normalX;
		this.normalY = normalY;
		shiftedSupplierX = shiftedX;
		shiftedSupplierY = shiftedY;
	}
	/**
	 * Задать определенный цвет тексту.
	 * */
	public MoveableWIButton setTextColor(int color) {
		this.colorText = color;
		// Returns this so the call can be chained after the constructor.
		return this;
	}
	/**
	 * Возвращает заданный цвет текста
	 * */
    protected int getTextColor(int mouseX, int mouseY) {
		// The mouse position is ignored, so the text colour does not change on hover.
		return colorText;
	}
	/**
	 * Установить handler, определяющий, смещена ли кнопка.
	 * @see isMoved
	 * */
	public MoveableWIButton withMoveHandler(IEnableHandler handler) {
		// Also returns this for chaining. Passing null turns shifting off.
		moveHandler = handler;
		return this;
	}
	/**
	 * Определяем, смещена ли кнопка
	 * @see withMoveHandler
	 * */
	public boolean isMoved() {
		// Without a move handler the button is never moved and always sits at the normal position.
		return moveHandler != null && moveHandler.isEnabled();
	}
	/**
	 * Если кнопка смещена, назначаем смещённую позицию для отрисовки.
	 * Иначе используем обычную позицию.
	 * */
	@Override
	public void tick() {
		// The position is reassigned on every tick after the base tick. A change in the move
		// handler or the suppliers shows on the next tick, and any x or y set elsewhere is
		// overwritten.
		super.tick();
		if ( this.isMoved() ) {
			// Suppliers are used only when both are set. If either is null, the fixed shiftedX and
			// shiftedY fields are used instead, and those stay 0 after a supplier constructor, so
			// a half-configured button jumps to 0, 0.
			if (shiftedSupplierX != null && shiftedSupplierY != null) {
				this.x = shiftedSupplierX.getAsInt();
				this.y = shiftedSupplierY.getAsInt();
			} else {
				this.x = shiftedX;
				this.y = shiftedY;
			}
		} else {
			this.x = normalX;
			this.y = normalY;
		}
	}
}
