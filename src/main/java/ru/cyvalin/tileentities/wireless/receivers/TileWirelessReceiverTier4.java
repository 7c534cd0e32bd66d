/*
 * Fourth-tier receiver, with a capacity of 4.0E7 at tier 4.
 */
package ru.cyvalin.tileentities.wireless.receivers;

public class TileWirelessReceiverTier4 extends TileBasicWirelessReceiver{

  public TileWirelessReceiverTier4() {
    super(4.0E7, 4);
  }
}
