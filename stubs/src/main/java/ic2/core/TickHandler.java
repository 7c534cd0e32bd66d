// Stand-in for IC2's TickHandler: runs a callback once at the start of a world's next tick.
package ic2.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class TickHandler {
    private final Map<World, List<IWorldTickCallback>> single = new IdentityHashMap<>();

    public TickHandler() { MinecraftForge.EVENT_BUS.register(this); }

    public void requestSingleWorldTick(World world, IWorldTickCallback callback) {
        single.computeIfAbsent(world, w -> new ArrayList<>()).add(callback);
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        List<IWorldTickCallback> callbacks = single.remove(event.world);
        if (callbacks != null) for (IWorldTickCallback c : callbacks) c.onTick(event.world);
    }
}
