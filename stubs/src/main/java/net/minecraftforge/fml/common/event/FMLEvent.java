// Stand-in for FML's life-cycle events.
package net.minecraftforge.fml.common.event;

public class FMLEvent {
}
