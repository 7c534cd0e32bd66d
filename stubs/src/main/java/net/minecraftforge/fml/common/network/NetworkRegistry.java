// Stand-in for FML's NetworkRegistry: GUI handlers by mod, and network channels.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();
    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(mod, handler); }

    public IGuiHandler getGuiHandler(Object mod) { return guiHandlers.get(mod); }

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        // A repeated name here replaces the earlier channel; Forge refuses a channel name already
        // in use.
        channels.put(name, channel);
        return channel;
    }

    /** Host: the channels made. */
    public Map<String, SimpleNetworkWrapper> getChannels() { return channels; }
}
