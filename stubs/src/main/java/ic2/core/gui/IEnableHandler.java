// Stand-in for IC2's IEnableHandler: whether an element is shown and used now.
package ic2.core.gui;

public interface IEnableHandler {
    boolean isEnabled();
}
