// Stand-in for FML's SimpleNetworkWrapper: a client message is written to bytes, read back into a new message and handed to its server handler in the same process.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.LinkedHashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final String channelName;
    private final Map<Class<?>, IMessageHandler<IMessage, ? extends IMessage>> serverHandlers = new LinkedHashMap<>();
    private final Map<Class<?>, Integer> discriminators = new LinkedHashMap<>();

    public SimpleNetworkWrapper(String channelName) { this.channelName = channelName; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> requestType, int discriminator, Side side) {
        discriminators.put(requestType, discriminator);
        if (side == Side.SERVER) {
            try {
                serverHandlers.put(requestType, (IMessageHandler<IMessage, ? extends IMessage>) handler.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Sends a message from the client player to the server. */
    public void sendToServer(IMessage message) {
        IMessageHandler<IMessage, ? extends IMessage> handler = serverHandlers.get(message.getClass());
        if (handler == null) throw new IllegalStateException("No server handler for " + message.getClass() + " on " + channelName);
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage received;
        try {
            received = message.getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        received.fromBytes(buf);
        EntityPlayerMP player = (EntityPlayerMP) Minecraft.func_71410_x().field_71439_g;
        handler.onMessage(received, new MessageContext(player.field_71135_a, Side.SERVER));
    }

    /** Host: the message types registered, with their discriminators. */
    public Map<Class<?>, Integer> getMessages() { return discriminators; }

    public String getChannelName() { return channelName; }
}
