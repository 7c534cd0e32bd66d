package ru.cyvalin.wnet.channels;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import ru.cyvalin.api.IWirelessReceiverChannel;
import ru.cyvalin.api.IWirelessSender;

public class Channel {
    private final GameProfile owner;
    private final int frequency;
    /**
     * addReceiver keeps this list free of duplicates, and rrIndex stays below its size while it is
     * non-empty.
     */
    private final List<IWirelessReceiverChannel> receivers = new ArrayList<>();

    private int rrIndex = 0; // индекс для round-robin распределения

    public Channel(int frequency, GameProfile owner) {
        this.frequency = frequency;
        this.owner = owner;
    }

    public void addReceiver(IWirelessReceiverChannel receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    /**
     * Wraps rrIndex back into range after a removal. For example, index 3 with 3 receivers left
     * becomes 0.
     */
    public void removeReceiver(IWirelessReceiverChannel receiver) {
        receivers.remove(receiver);
        if (!receivers.isEmpty()) {
            rrIndex = rrIndex % receivers.size();
        } else {
            rrIndex = 0;
        }
    }



    /**
     * Distribute energy from sender to receivers using round-robin.
     * Each receiving receiver with demand is offered the sender's minimum extracted energy.
     *
     * @param sender the energy sender with defined energy output
     */
    public void distributeEnergyToEach(IWirelessSender sender) {
        // Every eligible receiver is offered energy once per call. Only the starting receiver
        // rotates, one step per call.
        if (receivers.isEmpty()) return;

        int size = receivers.size();

        for (int i = 0; i < size; i++) {
            int idx = (rrIndex + i) % size;
            IWirelessReceiverChannel rec = receivers.get(idx);
            // Receivers that are off, belong to another owner or want nothing are skipped. The
            // sender is charged only what addEnergy reports as accepted.
            if (rec != null && rec.isReceiving() && rec.getOwner().equals(owner) && rec.getDemandedEnergy() > 0.0D) {
                sender.extractEnergy(rec.addEnergy(sender.getMinimumExtractedEnergy()));
            }
        }

        // продвигаем индекс для следующего шага
        rrIndex = (rrIndex + 1) % size;
    }

    /**
     * Pours the sender's energy into receivers one after another until it runs out.
     * @param sender sender's energy
     * @return transferred energy.
     */
    public double distributeEnergyUntilSpent(IWirelessSender sender) {
        // The budget is the sender's minimum extracted energy. This method never extracts from the
        // sender, so the caller must subtract the returned amount.
        double totalAvailable = sender.getMinimumExtractedEnergy();
        if (receivers.isEmpty() || totalAvailable <= 0.0D) return 0.0D;

        int size = receivers.size();
        double consumed = 0.0D;
        int processed = 0;

        // Stops as soon as the budget runs out, so receivers later in the order may get nothing
        // this call.
        for (int i = 0; i < size && totalAvailable > 0.0D; i++) {
            int idx = (rrIndex + i) % size;
            IWirelessReceiverChannel rec = receivers.get(idx);

            if (rec != null && rec.isReceiving() &&
                    rec.getOwner().equals(owner)) {
                //Узнаем максимум, который готов принять,
                double acceptable = rec.getDemandedEnergy(totalAvailable);
                if (acceptable > 0.0D) {
                    double actual = rec.addEnergy(acceptable);
                    totalAvailable -= actual;
                    consumed += actual;
                }
            }
            // Skipped receivers count as processed too.
            processed++;
        }

        // После полного цикла сдвигаем rrIndex на один, иначе на число пройденных
        if (processed >= size) {
            rrIndex = (rrIndex + 1) % size;
        } else {
            rrIndex = (rrIndex + processed) % size;
        }

        return consumed;
    }

    // ======================
    // Геттеры / утилиты
    // ======================

    public List<IWirelessReceiverChannel> getReceivers() {
        // Returns the live list. Adding to it directly skips the duplicate check and the rrIndex
        // wrap.
        return receivers;
    }

    public boolean isEmpty() {
        return receivers.isEmpty();
    }

    public int getFrequency() {
        return frequency;
    }

    public GameProfile getOwner() {
        return owner;
    }

    public void resetRrIndex() {
        this.rrIndex = 0;
    }
}
