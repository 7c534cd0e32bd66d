// Stand-in for IC2's ScrollableList: its list item type.
package ic2.core.gui;

import net.minecraft.util.IStringSerializable;

public class ScrollableList {
    public interface IListItem extends IStringSerializable {
        void onClick(MouseButton button);
    }
}
