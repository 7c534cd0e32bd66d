// Stand-in for IC2's IClickHandler.
package ic2.core.gui;

public interface IClickHandler {
    void onClick(MouseButton button);
}
