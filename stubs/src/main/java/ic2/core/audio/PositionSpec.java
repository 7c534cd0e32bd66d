// Stand-in for IC2's PositionSpec: where on its tile a sound plays from.
package ic2.core.audio;

public enum PositionSpec {
    Center
}
