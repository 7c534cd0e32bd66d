/*
 * A handheld electric teleporter item that stores a list of teleportation pedestal targets in the
 * stack's NBT and moves the player to the selected one, paying for it from its EU charge. Using
 * the item on a pedestal appends that pedestal as a target. The mode switch key opens a hand-held
 * inventory GUI built around the same stack. Sneak-using it in the air resolves the selected
 * target, checks pedestal access and charge, and teleports. All state lives in the stack tag: the
 * target list, the selected index, a sync counter bumped on every write, a key debounce timer and
 * a sound flag. Incoming RF is converted to EU at four RF per EU.
 */
package ru.cyvalin.items.tools;

import cofh.redstoneflux.api.IEnergyContainerItem;

import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.init.BlocksItems;
import ic2.core.init.Localization;
import ic2.core.item.BaseElectricItem;
import ic2.core.item.IHandHeldInventory;
import ic2.core.ref.ItemName;
import ic2.core.util.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

import ru.cyvalin.MainWI;
import ru.cyvalin.items.inv.HandHeldTeleporter;
import ru.cyvalin.tileentities.othertes.TileTeleportationPedestal;
import ru.cyvalin.utils.ElectricUtils;
import ru.cyvalin.utils.SafeTeleporterWI;
import ru.cyvalin.utils.TeleportTarget;
import ru.cyvalin.utils.Utilities;

public class ItemTeleporter extends BaseElectricItem implements IEnergyContainerItem, IHandHeldInventory {

    /**
     * Each key is read and written only through the static helpers below, so every change to
     * targets or selection also bumps the sync counter.
     */
    private static final String TAG_TARGETS = "teleportTargets";
    private static final String TAG_SELECTED = "selectedTargetIndex";
    private static final String TAG_SYNC_VERSION = "syncVersion";
    /**
     * Flat EU price for any cross-dimension jump, regardless of distance; the tooltip and the use
     * path both compare against it.
     */
    private static final double INTERDIMENSIONAL_COST = 1_000_000.0;

    public ItemTeleporter(String name) {
        // Gives the base electric item its capacity, transfer and tier figures. Registering on the
        // event bus is what lets extraTooltip receive tooltip events.
        super(null, 30_000_000D, 10000D, 4);
        this.func_77637_a(MainWI.tab);
        MinecraftForge.EVENT_BUS.register(this);
        BlocksItems.registerItem(this, new ResourceLocation("cyvalin", name)).func_77655_b(name);
    }

    // --- NBT Helpers ---

    public static int getSyncVersion(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // A stack that has never been saved reports version 0, so the first save or selection
        // change yields 1.
        return nbt.func_150297_b(TAG_SYNC_VERSION, 3) ? nbt.func_74762_e(TAG_SYNC_VERSION) : 0;
    }

    /**
     * Returns a fresh decoded copy of the targets. Edits to the list have no effect until passed
     * back to saveTargets.
     */
    public static List<TeleportTarget> getTargets(ItemStack stack) {
        List<TeleportTarget> list = new ArrayList<>();
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // A missing or wrongly typed tag yields an empty list rather than an error.
        if (nbt.func_150297_b(TAG_TARGETS, 9)) {
            NBTTagList nbtList = nbt.func_150295_c(TAG_TARGETS, 10);
            for (int i = 0; i < nbtList.func_74745_c(); ++i) {
                list.add(TeleportTarget.readFromNBT(nbtList.func_150305_b(i)));
            }
        }
        return list;
    }

    /**
     * Rewrites the whole list and increments the sync counter. Readers can compare counters to
     * spot a change without diffing the list.
     */
    public static void saveTargets(ItemStack stack, List<TeleportTarget> targets) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        NBTTagList nbtList = new NBTTagList();
        for (TeleportTarget t : targets) {
            nbtList.func_74742_a(t.writeToNBT());
        }
        nbt.func_74782_a(TAG_TARGETS, nbtList);
        // Reading the absent key gives 0, so the counter starts cleanly from an empty tag.
        nbt.func_74768_a(TAG_SYNC_VERSION, nbt.func_74762_e(TAG_SYNC_VERSION) + 1);
    }

    public static int getSelectedIndex(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // -1 means nothing selected. Callers must still range-check any stored value against the
        // current list size.
        if (!nbt.func_150297_b(TAG_SELECTED, 3)) return -1;
        return nbt.func_74762_e(TAG_SELECTED);
    }

    public static void setSelectedIndex(ItemStack stack, int index) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        nbt.func_74768_a(TAG_SELECTED, index);
        nbt.func_74768_a(TAG_SYNC_VERSION, nbt.func_74762_e(TAG_SYNC_VERSION) + 1);
    }

    /**
     * Keeps the selection pointing at the same target after a removal. Example: with targets A, B,
     * C and C selected (index 2), removing B shifts the selection to 1. Removing the selected last
     * entry clamps to the new last index, and emptying the list sets -1. Out-of-range indices do
     * nothing.
     */
    public static void removeTarget(ItemStack stack, int index) {
        List<TeleportTarget> targets = getTargets(stack);
        if (index >= 0 && index < targets.size()) {
            targets.remove(index);
            // Saving before adjusting the selection means one removal can bump the sync counter
            // once or twice.
            saveTargets(stack, targets);
            int sel = getSelectedIndex(stack);
            if (sel == index) {
                setSelectedIndex(stack, targets.isEmpty() ? -1 : Math.min(sel, targets.size() - 1));
            } else if (sel > index) {
                setSelectedIndex(stack, sel - 1);
            }
        }
    }

    /**
     * Charges 10,000 EU per whole block of straight-line distance, counting from the first block.
     * Example: a squared distance of 100 gives sqrt 10, so 10,000 + 10,000 × 9 = 100,000 EU. A
     * distance of exactly 1 costs 10,000, and a distance of 0 works out to 0.
     */
    public static double calculateEUCost(BlockPos pos1, BlockPos pos2) {
        double baseCost = 10_000.0;
        // The int cast truncates the root, so a 10.9-block gap is priced like 10 blocks.
        return baseCost + baseCost * (((int) Math.sqrt(pos1.func_177951_i(pos2))) - 1);
    }

    // --- Gameplay logic ---

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        // Left shift shows the selected target and the target count. Left alt shows usage help
        // with the player's current key bindings. The RF charge line is always appended.
        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
            int sel = getSelectedIndex(stack);
            List<TeleportTarget> targets = getTargets(stack);
            // The stored index may be stale or -1, so it is bounds-checked before use.
            if (sel >= 0 && sel < targets.size()) {
                TeleportTarget t = targets.get(sel);
                tooltip.add(TextFormatting.AQUA + Localization.translate("info.itemteleporter.selected"));
                tooltip.add(TextFormatting.GRAY + "X: " + t.getPos().func_177958_n() + ", Y: " + t.getPos().func_177956_o() + ", Z: " + t.getPos().func_177952_p() + " (Dim: " + t.getDimension() + ")");
            } else {
                tooltip.add(TextFormatting.RED + Localization.translate("ic2.generic.text.empty"));
            }
            tooltip.add(TextFormatting.YELLOW + Localization.translate("info.itemteleporter.total.targets") + ": " + targets.size());
        } else {
            tooltip.add(TextFormatting.ITALIC + Localization.translate("info.wi.press.lshift"));
        }

        if (Keyboard.isKeyDown(Keyboard.KEY_LMENU)) {
            tooltip.add(Localization.translate("info.itemteleporter.about1"));
            tooltip.add(Localization.translate("info.press.switch") + " " + KeyBinding.func_193626_b("key.sneak").get() + " + " + Localization.translate("switcher.tooltip.press.rmb") + " " + Localization.translate("info.itemteleporter.teleport"));
            tooltip.add(Localization.translate("info.itemteleporter.about2") + " " + KeyBinding.func_193626_b("Mode Switch Key").get());
        } else {
            tooltip.add(TextFormatting.ITALIC + Localization.translate("press.leftalt"));
        }
        tooltip.add(Utilities.getTooltipChargeRF(stack));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerModels(ItemName name) {
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("cyvalin:teleporter", null));
    }

    /**
     * Receives tooltip events for every item, hence the instanceof filter. It adds live distance
     * and price, which need the viewing player's position.
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void extraTooltip(ItemTooltipEvent event) {
        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
            ItemStack stack = event.getItemStack();
            if (stack.func_77973_b() instanceof ItemTeleporter) {
                EntityPlayer player = event.getEntityPlayer();
                if (player == null) return;
                
                int sel = getSelectedIndex(stack);
                List<TeleportTarget> targets = getTargets(stack);
                
                if (sel >= 0 && sel < targets.size()) {
                    TeleportTarget target = targets.get(sel);
                    BlockPos targetPos = target.getPos();
                    int targetDim = target.getDimension();
                    List<String> info = event.getToolTip();
                    
                    // Distance and cost apply only within the same dimension; any other dimension
                    // shows the flat interdimensional price.
                    if (player.field_71093_bK == targetDim) {
                        // Distance is measured from the player's exact coordinates to the target
                        // block's corner, while the cost uses the player's block position. The two
                        // can disagree slightly.
                        double dx = player.field_70165_t - targetPos.func_177958_n();
                        double dy = player.field_70163_u - targetPos.func_177956_o();
                        double dz = player.field_70161_v - targetPos.func_177952_p();
                        info.add(TextFormatting.GREEN + Localization.translate("info.itemteleporter.distance") + ": " + (int) Math.sqrt(dx * dx + dy * dy + dz * dz) + " " + Localization.translate("gui.blocks"));

                        BlockPos playerPos = player.func_180425_c();
                        double cost = calculateEUCost(playerPos, targetPos);
                        
                        // Mirrors the charge test made on use, so a green price means the jump
                        // should be affordable at this moment.
                        if (ElectricUtils.getCharge(stack) >= cost) {
                            info.add(TextFormatting.GREEN + Localization.translate("info.itemteleporter.teleportation.cost") + ": " + (int)cost + " " + Localization.translate("ic2.generic.text.EU"));
                        } else {
                            info.add(TextFormatting.RED + Localization.translate("info.itemteleporter.not.enough.energy"));
                            info.add(TextFormatting.RED + Localization.translate("info.itemteleporter.teleportation.cost") + ": " + (int)cost + " " + Localization.translate("ic2.generic.text.EU"));
                        }
                    } else {
                        info.add(TextFormatting.LIGHT_PURPLE + "Interdimensional Target (Dim " + targetDim + ")");
                        if (ElectricUtils.getCharge(stack) >= INTERDIMENSIONAL_COST) {
                            info.add(TextFormatting.GREEN + Localization.translate("info.itemteleporter.teleportation.cost") + ": " + (int)INTERDIMENSIONAL_COST + " " + Localization.translate("ic2.generic.text.EU"));
                        } else {
                            info.add(TextFormatting.RED + Localization.translate("info.itemteleporter.not.enough.energy"));
                            info.add(TextFormatting.RED + Localization.translate("info.itemteleporter.teleportation.cost") + ": " + (int)INTERDIMENSIONAL_COST + " " + Localization.translate("ic2.generic.text.EU"));
                        }
                    }
                }
            }
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Works only on the server and only while sneaking. Every path that is not an explicit
        // SUCCESS or FAIL falls through to the base item's handling at the end.
        if (!world.field_72995_K && player.func_70093_af()) {
            ItemStack stack = player.func_184586_b(hand);
            int sel = getSelectedIndex(stack);
            List<TeleportTarget> targets = getTargets(stack);

            if (sel >= 0 && sel < targets.size()) {
                TeleportTarget target = targets.get(sel);
                BlockPos targetPos = target.getPos();
                int targetDimension = target.getDimension();
                WorldServer targetWorld = null;
                MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
                if (server != null) {
                    targetWorld = server.func_71218_a(targetDimension);
                }

                // The target dimension must be obtainable from the server before the pedestal can
                // be inspected.
                if (targetWorld == null) {
                    player.func_145747_a(new TextComponentString(TextFormatting.RED + "Failed to load target dimension " + targetDimension + "!"));
                    return new ActionResult<>(EnumActionResult.FAIL, stack);
                }

                TileEntity tile = targetWorld.func_175625_s(targetPos);
                // A target whose block is no longer a pedestal is treated as destroyed and removed
                // from the list.
                if (tile instanceof TileTeleportationPedestal) {
                    TileTeleportationPedestal pedestal = (TileTeleportationPedestal) tile;
                    if (player instanceof EntityPlayerMP) {
                        EntityPlayerMP playerMP = (EntityPlayerMP) player;

                        if (pedestal.permitsAccess(playerMP.func_146103_bH())) {
                            // Riding or carrying passengers blocks teleport, so the player must
                            // dismount first.
                            if (!playerMP.func_184188_bt().isEmpty() || playerMP.func_184218_aH()) {
                                playerMP.func_145747_a(new TextComponentTranslation("wi.message.teleporter.dismount.first", new Object[0]).func_150255_a(new Style().func_150238_a(TextFormatting.YELLOW)));
                                return new ActionResult<>(EnumActionResult.FAIL, stack);
                            }

                            // Sounds play only when the stack's playSound flag is set. An absent
                            // flag reads as false.
                            boolean playSound = StackUtil.getOrCreateNbtData(stack).func_74767_n("playSound");

                            if (playerMP.field_71093_bK == targetDimension) {
                                // Same dimension teleport
                                double cost = calculateEUCost(playerMP.func_180425_c(), pedestal.func_174877_v());
                                // The charge check applies to everyone, but creative-mode players
                                // are not drained.
                                if (ElectricUtils.canUse(stack, cost)) {
                                    if (!playerMP.field_71075_bZ.field_75098_d) {
                                        ElectricUtils.useElectricItem(stack, cost, playerMP);
                                    }
                                    
                                    if (playSound) playTeleportSound(targetWorld, playerMP.func_180425_c(), false, false);
                                    // Lands the player centred on the pedestal block, 1.1 above
                                    // its base.
                                    playerMP.func_70634_a(targetPos.func_177958_n() + 0.5D, targetPos.func_177956_o() + 1.1D, targetPos.func_177952_p() + 0.5D);
                                    if (playSound) playTeleportSound(targetWorld, targetPos, true, false);
                                    return new ActionResult<>(EnumActionResult.SUCCESS, stack);
                                } else {
                                    playerMP.func_145747_a(new TextComponentTranslation("info.itemteleporter.not.enough.energy"));
                                }
                            } else {
                                // Interdimensional teleport
                                if (ElectricUtils.canUse(stack, INTERDIMENSIONAL_COST)) {
                                    if (!playerMP.field_71075_bZ.field_75098_d) {
                                        ElectricUtils.useElectricItem(stack, INTERDIMENSIONAL_COST, playerMP);
                                    }
                                    // The departure sound plays in the world being left, and the
                                    // arrival sound plays in the target world after the dimension
                                    // change.
                                    if (playSound) playTeleportSound((WorldServer) world, playerMP.func_180425_c(), false, true);
                                    
                                    // SafeTeleporterWI receives the pedestal position to place the
                                    // player in the new dimension.
                                    playerMP.changeDimension(targetDimension, new SafeTeleporterWI(targetPos));
                                    
                                    if (playSound) playTeleportSound(targetWorld, targetPos, true, true);
                                    return new ActionResult<>(EnumActionResult.SUCCESS, stack);
                                } else {
                                    playerMP.func_145747_a(new TextComponentTranslation("info.itemteleporter.not.enough.energy"));
                                }
                            }
                        } else {
                            playerMP.func_145747_a(new TextComponentTranslation("wi.message.teleporter.no.access"));
                        }
                    }
                } else {
                    // Removal also fixes up the selected index, so the next use sees a consistent
                    // selection.
                    removeTarget(stack, sel); // Target destroyed, remove from list
                    player.func_145747_a(new TextComponentTranslation("wi.message.teleportation.pedestal.destroyed", new Object[0]).func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
                }
            } else {
                // No target selected
                player.func_145747_a(new TextComponentTranslation("wi.message.teleporter.no.coords"));
            }
        }
        return super.func_77659_a(world, player, hand);
    }

    /**
     * Departure uses a lower pitch (0.8) than arrival (1.0). Passing null as the player makes the
     * sound audible to everyone nearby, including the user.
     */
    private void playTeleportSound(WorldServer world, BlockPos pos, boolean arrival, boolean interdimensionally) {
        SoundEvent sound = arrival ? SoundEvents.field_187544_ad : SoundEvents.field_187534_aX;
        float volume = 1.5F;
        float pitch = arrival ? 1.0F : 0.8F;
        world.func_184148_a(null, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.1D, pos.func_177952_p() + 0.5D, sound, SoundCategory.PLAYERS, volume, pitch);
        
        // Interdimensional jumps add a second sound at the same spot.
        if (interdimensionally) {
            world.func_184148_a(null, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.1D, pos.func_177952_p() + 0.5D, SoundEvents.field_193782_bq, SoundCategory.BLOCKS, 0.8F, 1.5F);
        }
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // Server side only. Clicking any block other than a pedestal returns PASS, so normal block
        // interaction continues.
        if (!world.field_72995_K) {
            ItemStack stack = player.func_184586_b(hand);
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileTeleportationPedestal) {
                List<TeleportTarget> targets = getTargets(stack);
                for (TeleportTarget t : targets) {
                    // Duplicates are detected by position plus dimension, so the same coordinates
                    // in another dimension are a distinct target.
                    if (t.getPos().equals(pos) && t.getDimension() == world.field_73011_w.getDimension()) {
                        player.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "Coords already saved!"));
                        return EnumActionResult.SUCCESS;
                    }
                }

                targets.add(new TeleportTarget(pos, "Target", world.field_73011_w.getDimension()));
                saveTargets(stack, targets);
                // Only the very first target is auto-selected. Later additions leave the existing
                // selection alone.
                if (targets.size() == 1) {
                    setSelectedIndex(stack, 0);
                }

                player.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Added target: (X: " + pos.func_177958_n() + ", Y: " + pos.func_177956_o() + ", Z: " + pos.func_177952_p() + ")"));
                return EnumActionResult.SUCCESS;
            }
        }
        return EnumActionResult.PASS;
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entityIn, int itemSlot, boolean isSelected) {
        // Debounces the mode switch key so a held key opens the GUI at most once per ten-tick
        // window.
        super.func_77663_a(stack, world, entityIn, itemSlot, isSelected);
        if (entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            byte toggleTimer = nbt.func_74771_c("toggleTimer");
            if (IC2.keyboard.isModeSwitchKeyDown(player) && toggleTimer == 0) {
                // The timer is set on both sides, but it is only written back to NBT on the
                // server, where it is also decremented.
                toggleTimer = 10;
                // The GUI opens only while the teleporter is the held item.
                if (!world.field_72995_K && isSelected) {
                    IC2.platform.launchGui(player, getInventory(player, stack));
                }
            }
            if (!world.field_72995_K && toggleTimer > 0) {
                --toggleTimer;
                nbt.func_74774_a("toggleTimer", toggleTimer);
            }
        }
    }

    @Override
    public int receiveEnergy(ItemStack stack, int amountRF, boolean simulate) {
        // Converts RF to EU at 4:1 and asks how much of that EU the stack can take. Example: 1000
        // RF becomes 250 EU. The amount accepted is then reported back in RF, truncated.
        double needsEnergyEU = ElectricUtils.getNeededEnergyAmount(stack, amountRF / 4.0, false);
        if (!simulate) {
            // Real charging passes Integer.MAX_VALUE as the limit, so the only cap is the amount
            // already computed as needed.
            return (int) (ElectricUtils.chargeElectricItem(stack, needsEnergyEU, Integer.MAX_VALUE, false, false) * 4.0);
        }
        return (int) (needsEnergyEU * 4.0);
    }

    @Override
    public int extractEnergy(ItemStack stack, int amount, boolean simulate) {
        // Always reports 0, so no RF can be drawn out of the item.
        return 0;
    }

    @Override
    public int getEnergyStored(ItemStack stack) {
        // Stored and maximum RF are the EU figures times four, truncated to int.
        return (int) (ElectricUtils.getCharge(stack) * 4.0);
    }

    @Override
    public int getMaxEnergyStored(ItemStack stack) {
        return (int) (getMaxCharge(stack) * 4.0);
    }

    /**
     * Builds a new HandHeldTeleporter on each call, bound to this player and stack.
     */
    public IHasGui getInventory(EntityPlayer player, ItemStack stack) {
        return new HandHeldTeleporter(player, stack);
    }
}
