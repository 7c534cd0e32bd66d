/*
 * Second-tier receiver, with a capacity of 300000 at tier 2.
 */
package ru.cyvalin.tileentities.wireless.receivers;

public class TileWirelessReceiverTier2 extends TileBasicWirelessReceiver{

  public TileWirelessReceiverTier2() {
    super(300000.0, 2);
  }

}
