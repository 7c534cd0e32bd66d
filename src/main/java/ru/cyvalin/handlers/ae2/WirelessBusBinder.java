/*
 * Binds a held wireless bus block item to an AE2 network when a sneaking player right-clicks a
 * block of that network on the server. The handler checks, in turn, the hand, the item type,
 * sneaking, the clicked tile's grid node and the grid's security. On success it writes the
 * network's security key and owner id into the stack's tag. Refusals and success send a colored
 * chat message and cancel the click; when no key is found nothing is written and the click
 * proceeds.
 */
package ru.cyvalin.handlers.ae2;

import appeng.api.AEApi;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.security.ISecurityGrid;
import appeng.api.util.AEPartLocation;
import appeng.me.cache.SecurityCache;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import ru.cyvalin.blocks.ae2.BlockWirelessExportBus;
import ru.cyvalin.blocks.ae2.BlockWirelessImportBus;

public class WirelessBusBinder {

    public static final WirelessBusBinder handler = new WirelessBusBinder();

    private WirelessBusBinder() {
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getWorld().field_72995_K) return;
        // Off-hand events are ignored, as the stack read below is always the main-hand one.
        if (event.getHand() != EnumHand.MAIN_HAND) return;

        EntityPlayer player = event.getEntityPlayer();
        ItemStack stack = player.func_184614_ca();
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemBlock)) return;

        Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
        // Проверяем, что это одна из беспроводных шин
        if (!(block instanceof BlockWirelessExportBus || block instanceof BlockWirelessImportBus)) return;

        if (!player.func_70093_af()) return;

        TileEntity te = event.getWorld().func_175625_s(event.getPos());
        if (!(te instanceof IGridHost)) return;

        IGridHost host = (IGridHost) te;
        IGridNode node = host.getGridNode(AEPartLocation.INTERNAL);
        // The node on the tile's internal side must exist and be active before its grid is used.
        if (node == null || !node.isActive()) return;
        IGrid grid = node.getGrid();
        if (grid == null) return;

        ISecurityGrid security = grid.getCache(ISecurityGrid.class);
        // Without an available security grid there is no owner to check, so the click is cancelled
        // with a warning.
        if (security == null || !security.isAvailable()) {
            player.func_145747_a(new TextComponentTranslation("wi.message.wirelessbus.no.security.terminal")
                    .func_150255_a(new Style().func_150238_a(TextFormatting.YELLOW)));
            event.setCanceled(true);
            return;
        }

        int ownerId = security.getOwner();
        int playerId = AEApi.instance().registries().players().getID(player.func_146103_bH());

        // Only the player whose id matches the security owner may bind; an id of -1 is refused
        // even when it matches.
        if (ownerId != playerId || playerId == -1) {
            player.func_145747_a(new TextComponentTranslation("wi.message.wirelessbus.not.the.owner")
                    .func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
            event.setCanceled(true);
            return;
        }

        // Получаем encryptionKey
        long key = -1;
        // The key is read only from AE2's SecurityCache; with another cache type it stays -1, and
        // then nothing is bound.
        if (security instanceof SecurityCache) {
            key = ((SecurityCache) security).getSecurityKey();
        }
        if (key != -1) {
            NBTTagCompound tag = stack.func_77978_p();
            if (tag == null) {
                tag = new NBTTagCompound();
                stack.func_77982_d(tag);
            }
            // Saved as decimal text under the same "encryptionKey" tag that WirelessBusTermHandler
            // reads back.
            tag.func_74778_a("encryptionKey", String.valueOf(key));
            tag.func_74768_a("ownerId", ownerId);

            player.func_145747_a(new TextComponentTranslation("wi.message.wirelessbus.successfully.bind")
                    .func_150255_a(new Style().func_150238_a(TextFormatting.GREEN)));
            event.setCanceled(true);
        }
    }
}
