// Stand-in for AE2's GuiText: screen texts, translated from "gui.appliedenergistics2.<name>".
package appeng.core.localization;

import net.minecraft.util.text.translation.I18n;

public enum GuiText {
    Linked, Unlinked;

    public String getLocal() { return I18n.func_74838_a("gui.appliedenergistics2." + name()); }
}
