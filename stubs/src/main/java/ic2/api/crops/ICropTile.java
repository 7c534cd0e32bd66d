// Stand-in for IC2's ICropTile: a crop as its crop card sees it, planted with a card and grown to a size.
package ic2.api.crops;

public interface ICropTile {
    CropCard getCrop();

    int getCurrentSize();
}
