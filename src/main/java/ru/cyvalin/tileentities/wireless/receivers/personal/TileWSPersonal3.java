/*
 * Personal variant that builds TileEntityWSBPersonal from ConfigWI.settingsWSB3 settings.
 */
package ru.cyvalin.tileentities.wireless.receivers.personal;

import ru.cyvalin.config.ConfigWI;

public class TileWSPersonal3 extends TileEntityWSBPersonal {

  public TileWSPersonal3() {
    super(ConfigWI.settingsWSB3);
  }
}
