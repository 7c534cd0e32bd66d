// Stand-in for IC2's TeBlockFinalCallEvent: the time for add-ons to put their tile-block enums into the registry.
package ic2.api.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class TeBlockFinalCallEvent extends Event {
}
