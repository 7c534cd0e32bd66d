// Stand-in for IC2's main class: its platform, network, keyboard and tick handler.
package ic2.core;

import ic2.core.audio.AudioManager;
import ic2.core.network.NetworkManager;
import ic2.core.util.Keyboard;
import ic2.core.util.SideGateway;

public class IC2 {
    public static final Platform platform = new Platform();
    public static final SideGateway<NetworkManager> network = new SideGateway<>(new NetworkManager());
    public static final Keyboard keyboard = new Keyboard();
    public static final TickHandler tickHandler = new TickHandler();
    public static final AudioManager audioManager = new AudioManager();
}
