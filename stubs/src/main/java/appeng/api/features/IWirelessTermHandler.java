// Stand-in for AE2's IWirelessTermHandler: an item AE treats as a wireless terminal, linked to a network by its key.
package appeng.api.features;

import appeng.api.util.IConfigManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IWirelessTermHandler {
    boolean canHandle(ItemStack is);

    String getEncryptionKey(ItemStack item);

    void setEncryptionKey(ItemStack item, String encKey, String name);

    boolean usePower(EntityPlayer player, double amount, ItemStack is);

    boolean hasPower(EntityPlayer player, double amount, ItemStack is);

    IConfigManager getConfigManager(ItemStack is);
}
