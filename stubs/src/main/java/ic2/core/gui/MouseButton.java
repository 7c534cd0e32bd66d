// Stand-in for IC2's MouseButton.
package ic2.core.gui;

public enum MouseButton {
    left(0), right(1), middle(2);

    public final int id;

    MouseButton(int id) { this.id = id; }

    public static MouseButton get(int id) {
        for (MouseButton b : values()) if (b.id == id) return b;
        return null;
    }
}
