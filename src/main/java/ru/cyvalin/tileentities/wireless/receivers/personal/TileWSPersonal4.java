/*
 * Personal variant that builds TileEntityWSBPersonal from ConfigWI.settingsWSB4 settings.
 */
package ru.cyvalin.tileentities.wireless.receivers.personal;

import ru.cyvalin.config.ConfigWI;

public class TileWSPersonal4 extends TileEntityWSBPersonal {

  public TileWSPersonal4() {
    super(ConfigWI.settingsWSB4);
  }
}
