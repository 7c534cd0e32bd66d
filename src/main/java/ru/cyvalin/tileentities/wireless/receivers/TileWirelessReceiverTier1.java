/*
 * First-tier receiver, with a capacity of 40000 at tier 1.
 */
package ru.cyvalin.tileentities.wireless.receivers;

public class TileWirelessReceiverTier1 extends TileBasicWirelessReceiver{

  public TileWirelessReceiverTier1() {
    super(40000.0, 1);
  }
}
