/*
 * Sends blocks a player harvests with a wireless ME vajra straight into an AE2 item network
 * instead of dropping them. The drop handler reads the encryption key stored on the held vajra and
 * resolves it through AE2's locatable registry to an action host. isInRange then requires an
 * active wireless access point of that grid near the player. Each drop is injected into the grid's
 * item storage, and the event's drop list is edited in place so only what storage refused still
 * drops.
 */
package ru.cyvalin.handlers.ae2;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.features.ILocatable;
import appeng.api.implementations.tiles.IWirelessAccessPoint;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IMachineSet;
import appeng.api.networking.security.IActionHost;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.channels.IItemStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.util.DimensionalCoord;
import appeng.me.helpers.PlayerSource;
import appeng.tile.networking.TileWireless;
import appeng.util.item.AEItemStack;

import java.util.List;
import java.util.ListIterator;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import ru.cyvalin.items.ae2.WirelessMEVajra;

public class VajraMEInjectionHandler {

    public static final VajraMEInjectionHandler handler = new VajraMEInjectionHandler();

    private VajraMEInjectionHandler() {
    }

    /**
     * True once any active access point of the grid is in the player's world and within its range,
     * compared as squared distances to avoid a square root; e.g. range 16 and offsets 10, 5, 10
     * give 225 ≤ 256, so in range.
     */
    private static boolean isInRange(IGrid grid, EntityPlayer player) {
        IMachineSet waps = grid.getMachines(TileWireless.class);
        for (IGridNode node : waps) {
            if (node.getMachine() instanceof IWirelessAccessPoint) {
                IWirelessAccessPoint wap = (IWirelessAccessPoint) node.getMachine();
                if (wap.isActive()) {
                    DimensionalCoord dc = wap.getLocation();
                    if (dc.getWorld() == player.field_70170_p) {
                        double range = wap.getRange();
                        double dx = dc.x - player.field_70165_t;
                        double dy = dc.y - player.field_70163_u;
                        double dz = dc.z - player.field_70161_v;
                        if (dx * dx + dy * dy + dz * dz <= range * range) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Lowest priority makes this listener run after higher-priority ones, so it injects the drop
     * list as they left it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onHarvestDrops(BlockEvent.HarvestDropsEvent event) {
        if (event.getHarvester() == null) return;
        // Only the server-side world goes on to touch grid storage.
        if (event.getWorld().field_72995_K) return;

        EntityPlayer player = event.getHarvester();
        ItemStack mainHand = player.func_184614_ca();
        if (mainHand.func_190926_b() || !(mainHand.func_77973_b() instanceof WirelessMEVajra)) return;

        WirelessMEVajra vajra = (WirelessMEVajra) mainHand.func_77973_b();
        String key = vajra.getEncryptionKey(mainHand);
        if (key.isEmpty()) return;

        long encKey;
        try {
            // The key is stored as decimal text; a non-numeric value leaves the drops untouched.
            encKey = Long.parseLong(key);
        } catch (Exception e) {
            return;
        }

        // Локация должна быть сразу IActionHost
        ILocatable locatable = AEApi.instance().registries().locatable().getLocatableBy(encKey);
        // The located object must itself be an action host, since its node supplies the grid and
        // it is also the machine in the PlayerSource below.
        if (!(locatable instanceof IActionHost)) return;

        IGridNode gridNode = ((IActionHost) locatable).getActionableNode();
        if (gridNode == null) return;
        IGrid grid = gridNode.getGrid();
        if (grid == null) return;

        // Проверка дальности (AP)
        if (!isInRange(grid, player)) return;

        IStorageGrid storage = grid.getCache(IStorageGrid.class);
        if (storage == null) return;

        IMEMonitor<IAEItemStack> monitor = storage.getInventory(
                AEApi.instance().storage().getStorageChannel(IItemStorageChannel.class));

        PlayerSource source = new PlayerSource(player, (IActionHost) locatable);

        List<ItemStack> drops = event.getDrops();
        ListIterator<ItemStack> iterator = drops.listIterator();

        while (iterator.hasNext()) {
            ItemStack drop = iterator.next();
            IAEItemStack aeStack = AEItemStack.fromItemStack(drop);
            if (aeStack == null) continue;

            // MODULATE really inserts; a non-empty remainder replaces the drop with what did not
            // fit, otherwise the drop is removed, both through the iterator so the list can be
            // changed while walking it.
            IAEItemStack remainder = monitor.injectItems(aeStack, Actionable.MODULATE, source);
            if (remainder != null && remainder.getStackSize() > 0) {
                iterator.set(remainder.createItemStack());
            } else {
                iterator.remove();
            }
        }
    }
}
