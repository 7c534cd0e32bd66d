// Stand-in for Minecraft's TextComponentBase: style and appended parts.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected final List<ITextComponent> field_150264_a = new ArrayList<>();
    private Style style = new Style();

    /** getUnformattedComponentText: this part alone. */
    public abstract String func_150261_e();

    @Override
    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        field_150264_a.add(component);
        return this;
    }

    @Override
    public ITextComponent func_150258_a(String text) { return func_150257_a(new TextComponentString(text)); }

    @Override
    public String func_150260_c() {
        StringBuilder sb = new StringBuilder(func_150261_e());
        for (ITextComponent c : field_150264_a) sb.append(c.func_150260_c());
        return sb.toString();
    }

    /**
     * Plain text here; Minecraft's toString prints the component's text, siblings and style
     * instead.
     */
    @Override
    public String toString() { return func_150260_c(); }
}
