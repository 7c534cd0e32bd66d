/*
 * An IC2 electric mining tool for pickaxe, shovel and axe work that also serves as an AE2 wireless
 * terminal handler. A right-click on the server, when the player check in the use handler passes,
 * cycles a mode stored as enchmultimode in the stack's tag data, adding or removing enchantments.
 * The per-tick update strips those enchantments whenever charge falls below 50,000, and it spends
 * charge on effects while the item is held. The terminal side keeps its link in encryptionKey and
 * name entries and its sort and view settings in the same tag data, and each AE2 power request
 * costs double its amount.
 */
package ru.cyvalin.items.ae2;

import appeng.api.config.Settings;
import appeng.api.config.SortDir;
import appeng.api.config.SortOrder;
import appeng.api.config.ViewItems;
import appeng.api.features.IWirelessTermHandler;
import appeng.api.util.IConfigManager;
import appeng.core.localization.GuiText;
import appeng.util.ConfigManager;

import ic2.api.item.ElectricItem;
import ic2.core.init.BlocksItems;
import ic2.core.init.Localization;
import ic2.core.item.tool.HarvestLevel;
import ic2.core.item.tool.ItemElectricTool;
import ic2.core.item.tool.ToolClass;
import ic2.core.ref.ItemName;
import ic2.core.util.StackUtil;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

import ru.cyvalin.MainWI;
import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.enchant.EnchAutoSmelt;
import ru.cyvalin.utils.ElectricUtils;

public class WirelessMEVajra extends ItemElectricTool implements IWirelessTermHandler {

    public WirelessMEVajra(String name) {
        super(null, 3000, HarvestLevel.Iridium, EnumSet.of(
                ToolClass.Pickaxe,
                ToolClass.Shovel,
                ToolClass.Axe
        ));
        this.maxCharge = ConfigWI.maxChargeVajra;
        // The transfer limit is one four-hundredth of the configured capacity, with a floor of
        // 100. A capacity of 10,000,000 gives 25,000, while 20,000 would give 50 and is raised to
        // 100.
        this.transferLimit = Math.max(ConfigWI.maxChargeVajra / 400, 100);
        this.tier = 4;
        this.field_77864_a = 20000.0F;
        this.func_77637_a(MainWI.tab);
        // Registration happens in the constructor, so each construction registers an item under
        // the cyvalin namespace; AE2_Items guards against storing a second instance.
        BlocksItems.registerItem(this, new ResourceLocation("cyvalin", name)).func_77655_b(name);
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Unlike the wireless bus tooltip, an encryptionKey that is present but empty is shown as
        // unlinked here, the same as an absent one.
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);

        if (nbt.func_74764_b("encryptionKey")) {
            String encKey = nbt.func_74779_i("encryptionKey");

            if (!encKey.isEmpty()) {
                tooltip.add(TextFormatting.GREEN + GuiText.Linked.getLocal());
            } else {
                tooltip.add(TextFormatting.RED + GuiText.Unlinked.getLocal());
            }
        } else {
            tooltip.add(TextFormatting.RED + GuiText.Unlinked.getLocal());
        }
        if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
            tooltip.add(TextFormatting.ITALIC + Localization.translate("info.wi.press.lshift"));
        } else {
            tooltip.add(Localization.translate("wi.info.wireless.vajra.about1"));
            tooltip.add(Localization.translate("wi.info.wireless.vajra.about2"));
            tooltip.add(Localization.translate("wi.info.wireless.vajra.about3"));
            tooltip.add(TextFormatting.GOLD + Localization.translate("wsp.info.vajra.about.extinguish"));
            tooltip.add(Localization.translate("wsp.info.vajra.about1"));
        }
    }

    @SideOnly(Side.CLIENT)
    public void registerModels(ItemName name) {
        // The ItemName argument is ignored; metadata 0 maps to the fixed model location.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("cyvalin:wireless_me_vajra", null));
    }

    @SideOnly(Side.CLIENT)
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.EPIC;
    }

    @Override
    public boolean canHarvestBlock(IBlockState state, ItemStack stack) {
        // Every block state can be harvested except those whose block is the single block compared
        // here.
        return state.func_177230_c() != Blocks.field_150357_h;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        if (attacker instanceof EntityPlayer) {
            // Hits only draw charge when the attacker is a player. Twice the operation cost is
            // drawn, giving 25 damage, and if that draw fails the hit still lands for 1.
            // Non-player attackers add no damage here, and true is returned either way.
            if (ElectricUtils.useElectricItem(stack, this.operationEnergyCost * 2.0, attacker)) {
                target.func_70097_a(DamageSource.func_76365_a((EntityPlayer) attacker), 25f);
            } else {
                target.func_70097_a(DamageSource.func_76365_a((EntityPlayer) attacker), 1f);
            }
        }
        return true;
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, world, entityIn, itemSlot, isSelected);

        if (!world.field_72995_K) {

            if (entityIn instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entityIn;
                // This needs both player checks to pass, the item to be the selected one and at
                // least 4000 charge. The effects last 42 ticks and are reapplied on each
                // qualifying tick, so they persist while the conditions hold.
                if (!player.field_71075_bZ.field_75098_d && player.func_70027_ad()
                        && ElectricUtils.getCharge(stack) >= 4000.0
                        && isSelected) {
                    player.func_70066_B();
                    player.func_70690_d(new PotionEffect(MobEffects.field_76432_h, 42, 0, true, true));
                    player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 42, 0, true, true));
                    // The 4000 charge is taken only on ticks where world time is a multiple of 4,
                    // which averages 1000 per tick. The 4000 threshold above ensures that one full
                    // payment is available.
                    if (world.func_82737_E() % 4 == 0) {
                        ElectricUtils.useElectricItem(stack, 4000.0, player);
                    }
                }
            }

            // This runs every server tick while charge is below 50,000 and removes only the
            // enchantments. enchmultimode stays in the tag data, so the next successful
            // right-click advances from the old mode rather than restarting: a stored mode 2 goes
            // to 3.
            if (ElectricUtils.getCharge(stack) < 50000.0) {
                // Not enough charge: strip the mode enchantments
                Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(stack);
                enchants.remove(Enchantments.field_185308_t);
                enchants.remove(EnchAutoSmelt.smeltInstance);
                enchants.remove(Enchantments.field_185306_r);
                EnchantmentHelper.func_82782_a(enchants, stack);
            }
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Client calls, and calls where the player check fails, fall through to the normal tool
        // use without touching the mode.
        if (world.field_72995_K || !player.func_70093_af()) {
            return super.func_77659_a(world, player, hand);
        }

        // A missing enchmultimode entry reads as 0, so the first successful press selects mode 1.
        short multiMode = nbt.func_74765_d("enchmultimode");
        // Modes cycle 0, 1, 2, 3 and back to 0, but only at 50,000 charge or more. Below that the
        // mode is left unchanged and PASS is returned with no charge spent.
        if (ElectricUtils.getCharge(stack) >= 50000.0) {
            multiMode++;
            if (multiMode > 3) {
                multiMode = 0;
            }
        } else {
            if (ConfigWI.enableVajraChatMsgs) {
                player.func_145747_a(new TextComponentTranslation("wi.message.cannot.enchant").func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
            }
            return new ActionResult(EnumActionResult.PASS, stack);
        }
        nbt.func_74777_a("enchmultimode", multiMode);
        Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(stack);
        boolean addEnch = false;
        // The modes build on each other. Mode 1 adds fortune, and mode 2 adds smelting while
        // keeping fortune. Mode 3 removes both and adds silk touch, and mode 0 removes silk touch,
        // so after a full cycle no mode enchantment remains.
        switch (multiMode) {
            case 1:
                // fortune
                enchants.put(Enchantments.field_185308_t, ConfigWI.fortuneLevel);
                if (ConfigWI.enableVajraChatMsgs) {
                    player.func_145747_a(new TextComponentTranslation("wsp.message.fortune.on").func_150255_a(new Style().func_150238_a(TextFormatting.AQUA)));
                }
                addEnch = true;
                break;
            case 2:
                // smelting
                enchants.put(EnchAutoSmelt.smeltInstance, EnchAutoSmelt.smeltInstance.func_77325_b());
                if (ConfigWI.enableVajraChatMsgs) {
                    player.func_145747_a(new TextComponentTranslation("wi.message.fortune.autosmelt").func_150255_a(new Style().func_150238_a(TextFormatting.BLUE)));
                }
                addEnch = true;
                break;
            case 3:
                // silk touch
                enchants.remove(Enchantments.field_185308_t);
                enchants.remove(EnchAutoSmelt.smeltInstance);
                enchants.put(Enchantments.field_185306_r, 1);
                if (ConfigWI.enableVajraChatMsgs) {
                    player.func_145747_a(new TextComponentTranslation("wsp.message.silktouch.on").func_150255_a(new Style().func_150238_a(TextFormatting.GOLD)));
                }
                addEnch = true;
                break;
            case 0:
                enchants.remove(Enchantments.field_185306_r);
                if (ConfigWI.enableVajraChatMsgs) {
                    player.func_145747_a(new TextComponentTranslation("wsp.message.enchantments.off").func_150255_a(new Style().func_150238_a(TextFormatting.LIGHT_PURPLE)));
                }
                break;
            default:
                break;
        }
        // Modes 1 to 3 cost 500 charge unless the capability check on the player passes; switching
        // to mode 0 is free. The mode change stands whatever the draw returns.
        if (addEnch) {
            if (!player.field_71075_bZ.field_75098_d) {
                ElectricUtils.useElectricItem(stack, 500, player);
            }
        }
        // The edited map replaces the stack's enchantments, and the mode was already stored above,
        // so both change together before SUCCESS returns.
        EnchantmentHelper.func_82782_a(enchants, stack);
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }


    @Override
    public boolean canHandle(ItemStack itemStack) {
        // Only stacks of this very item are claimed as terminals.
        return itemStack.func_77973_b() == this;
    }

    /**
     * Gets the current encryption key stored in the item.
     */
    @Override
    public String getEncryptionKey(ItemStack itemStack) {
        // Stacks without tag data report an empty key, which the vajra tooltip shows as unlinked.
        if (!itemStack.func_77942_o()) {
            return "";
        }

        return itemStack.func_77978_p().func_74779_i("encryptionKey");
    }

    /**
     * Set the encryption key for the wireless terminal.
     *
     * @param itemStack     The itemstack.
     * @param encryptionKey Set to the empty string to clear it.
     * @param name          The name stored alongside the key.
     */
    @Override
    public void setEncryptionKey(ItemStack itemStack, String encryptionKey, String name) {
        // Tag data is created first so that both entries can be written to a stack that had none.
        if (!itemStack.func_77942_o()) {
            itemStack.func_77982_d(new NBTTagCompound());
        }

        itemStack.func_77978_p().func_74778_a("encryptionKey", encryptionKey);
        itemStack.func_77978_p().func_74778_a("name", name);
    }

    @Override
    public boolean usePower(EntityPlayer player, double amount, ItemStack is) {
        // AE2 requests are doubled, so a request of 10 drains 20. The drain ignores the transfer
        // limit and the item's tier (as IC2's own use does) and is not simulated. It succeeds only
        // if the full doubled amount came out.
        return ElectricItem.manager.discharge(is, amount * 2, Integer.MAX_VALUE, true, false, false) >= amount * 2;
    }

    @Override
    public boolean hasPower(EntityPlayer player, double amt, ItemStack is) {
        // This mirrors the doubling in usePower: a request of 10 needs at least 20 charge.
        return ElectricItem.manager.getCharge(is) >= amt * 2;
    }

    @Override
    public IConfigManager getConfigManager(ItemStack target) {
        // A fresh manager is built on each call with the terminal's sort and view settings, read
        // from the stack. Each change is written back to the stack.
        ConfigManager out = new ConfigManager((manager, settingName, newValue) -> {
            // After any setting change, the listener rewrites the whole manager into the stack's
            // tag data.
            manager.writeToNBT(StackUtil.getOrCreateNbtData(target));
        });
        // Defaults are registered before the stored values are read, so a stack with no saved
        // settings gets name sort, all items and ascending order.
        out.registerSetting(Settings.SORT_BY, SortOrder.NAME);
        out.registerSetting(Settings.VIEW_MODE, ViewItems.ALL);
        out.registerSetting(Settings.SORT_DIRECTION, SortDir.ASCENDING);
        out.readFromNBT(StackUtil.getOrCreateNbtData(target).func_74737_b());
        return out;
    }

}
