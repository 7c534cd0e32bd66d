/*
 * Lets AE2 treat the wireless bus items as wireless terminals: it recognizes them, keeps their
 * encryption key in the stack's tag, reports them as always powered without drawing power, and
 * borrows the vajra's config manager.
 */
package ru.cyvalin.handlers.ae2;

import appeng.api.features.IWirelessTermHandler;
import appeng.api.util.IConfigManager;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import ru.cyvalin.MainWI;
import ru.cyvalin.Reference;
import ru.cyvalin.blocks.ae2.BlockWirelessExportBus;
import ru.cyvalin.blocks.ae2.BlockWirelessImportBus;

public class WirelessBusTermHandler implements IWirelessTermHandler {

    private static final String MOD_ID = Reference.MOD_ID;
    private static final ResourceLocation EXPORT_BUS_ID =
            new ResourceLocation(MOD_ID, "wireless_export_bus");
    private static final ResourceLocation IMPORT_BUS_ID =
            new ResourceLocation(MOD_ID, "wireless_import_bus");

    @Override
    public boolean canHandle(ItemStack stack) {
        // Recognition is by registry name first, with the block class of an item block as a
        // fallback.
        if (stack.func_190926_b() || stack.func_77973_b() == null) return false;

        ResourceLocation regName = stack.func_77973_b().getRegistryName();
        if (regName != null && (regName.equals(EXPORT_BUS_ID) || regName.equals(IMPORT_BUS_ID)))
            return true;

        // Если вдруг работает на ItemBlock:
        if (stack.func_77973_b() instanceof ItemBlock) {
            Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
            return block instanceof BlockWirelessExportBus || block instanceof BlockWirelessImportBus;
        }

        return false;
    }

    @Override
    public String getEncryptionKey(ItemStack stack) {
        // An untagged stack gives an empty key; a tagged stack without the entry also gives the
        // tag's empty-string default.
        if (!stack.func_77942_o()) return "";
        return stack.func_77978_p().func_74779_i("encryptionKey");
    }

    @Override
    public void setEncryptionKey(ItemStack stack, String encKey, String name) {
        // Creates the tag on demand so both entries can be written; other entries already in the
        // tag are kept.
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74778_a("encryptionKey", encKey);
        stack.func_77978_p().func_74778_a("name", name);
    }

    /**
     * Never draws power, while hasPower always reports enough, so these items work with no energy.
     */
    @Override
    public boolean usePower(EntityPlayer player, double amount, ItemStack stack) {
        return false;
    }

    @Override
    public boolean hasPower(EntityPlayer player, double amount, ItemStack stack) {
        return true; // Не требуем энергию
    }

    @Override
    public IConfigManager getConfigManager(ItemStack stack) {
        // The same terminal settings as the vajra's, read from and saved on this stack.
        return MainWI.wirelessMEVajra.getConfigManager(stack);
    }
}
