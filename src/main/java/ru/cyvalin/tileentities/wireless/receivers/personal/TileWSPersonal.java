/*
 * Personal variant that builds TileEntityWSBPersonal from ConfigWI.settingsWSB1 settings.
 */
package ru.cyvalin.tileentities.wireless.receivers.personal;

import ru.cyvalin.config.ConfigWI;

public class TileWSPersonal extends TileEntityWSBPersonal {

  public TileWSPersonal() {
    super(ConfigWI.settingsWSB1);
  }

}
