// Stand-in for IC2's OverlaySupplier: the texture region of a button's overlay.
package ic2.core.gui;

public class OverlaySupplier {
    public final int uS;
    public final int vS;
    public final int uE;
    public final int vE;

    public OverlaySupplier(int uS, int vS, int uE, int vE) {
        this.uS = uS;
        this.vS = vS;
        this.uE = uE;
        this.vE = vE;
    }
}
