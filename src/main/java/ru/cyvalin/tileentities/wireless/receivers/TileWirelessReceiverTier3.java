/*
 * Third-tier receiver, with a capacity of 4.0E6 at tier 3.
 */
package ru.cyvalin.tileentities.wireless.receivers;

public class TileWirelessReceiverTier3 extends TileBasicWirelessReceiver{

  public TileWirelessReceiverTier3() {
    super(4.0E6, 3);
  }
}
