// Stand-in for Forge's RenderWorldLastEvent: posted after the world is drawn each frame.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderWorldLastEvent extends Event {
}
