/*
 * Personal variant that builds TileEntityWSBPersonal from ConfigWI.settingsWSB2 settings.
 */
package ru.cyvalin.tileentities.wireless.receivers.personal;

import ru.cyvalin.config.ConfigWI;

public class TileWSPersonal2 extends TileEntityWSBPersonal {

  public TileWSPersonal2() {
    super(ConfigWI.settingsWSB2);
  }
}
