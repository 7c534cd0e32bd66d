package ru.cyvalin.worldsave;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

import ru.cyvalin.api.IWirelessReceiverChannel;
import ru.cyvalin.wnet.channels.Channel;

/**
 * Static, in-memory only, and keyed by GameProfile equality.
 */
public class WirelessChannelManager {

    /**
     * Структура хранения каналов:
     * GameProfile (владелец) -> {Integer (частота) -> Channel}
     */
    private static final Map<GameProfile, Map<Integer, Channel>> channelsMM = new HashMap<>();
    /**
     * Получить существующий канал или создать новый.
     * Канал уникален по (owner, frequency).
     */
    public static Channel getOrCreateChannel(GameProfile owner, int frequency) {
        // The owner map and channel are created lazily. The same (owner, frequency) pair returns
        // the same Channel until it is removed.
        return channelsMM
                .computeIfAbsent(owner, k -> new HashMap<>())
                .computeIfAbsent(frequency, fr -> new Channel(fr, owner));
    }

    /**
     * Same frequency is a no-op. The old channel is left first, so it may be dropped if emptied,
     * and the receiver is added even if it was never in the old one.
     */
    public static void switchReceiverChannel(GameProfile owner, int oldChannel, int newChannel, IWirelessReceiverChannel receiver) {
        if (oldChannel == newChannel) return;

        // 1. удаляем из старого канала
        unregisterReceiver(owner, oldChannel, receiver);
        // 2. добавляем в новый
        getOrCreateChannel(owner, newChannel).addReceiver(receiver);

    }
    /**
     * Удалить приёмник из канала.
     */
    public static void unregisterReceiver(GameProfile owner, int frequency, IWirelessReceiverChannel receiver) {
        Map<Integer, Channel> ownerMap = channelsMM.get(owner);
        if (ownerMap == null) return;

        Channel channel = ownerMap.get(frequency);
        if (channel == null) return;

        channel.removeReceiver(receiver);

        // Пустой канал убираем, а вместе с ним и пустую запись владельца
        if (channel.isEmpty()) {
            ownerMap.remove(frequency);
            if (ownerMap.isEmpty()) {
                channelsMM.remove(owner);
            }
        }
    }

    /**
     * Полная чистка пустых каналов.
     */
    public static void cleanupEmptyChannels() {
        // Removes empty channels, then owners left with none. This catches channels emptied
        // through Channel.removeReceiver directly.
        channelsMM.entrySet().removeIf(entry -> {
            Map<Integer, Channel> ownerChannels = entry.getValue();
            ownerChannels.entrySet().removeIf(chEntry -> chEntry.getValue().isEmpty());
            return ownerChannels.isEmpty();
        });
    }

    /**
     * Очистка всех каналов.
     */
    public static void clearAll() {
        // Channel objects held elsewhere survive, but getOrCreateChannel will hand out new ones.
        channelsMM.clear();
    }
}
