/*
 * Extends TextBox so that, on every tick, an optional watcher receives the current text and the
 * box itself, whether or not the text has changed since the last tick.
 */
package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.TextBox;

public class TextBoxWI extends TextBox {
	
	protected ITickWatcher tickWatcher;

	public TextBoxWI(GuiIC2<?> gui, int x, int y, int width, int height, String text) {
		super(gui, x, y, width, height, text);
	}
	
	public TextBoxWI withTickWatcher(ITickWatcher tickWatcher) {
		this.tickWatcher = tickWatcher;
		return this;
	}

	@Override
	public void tick() {
		super.tick();
		if (tickWatcher != null)
			tickWatcher.onChanged(getText(), this);
	}

	public interface ITickWatcher {
		void onChanged(String newText, TextBoxWI box);
	}


}
