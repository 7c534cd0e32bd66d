/*
 * Abstract IC2 electric item that keeps its contents as an NBT list and exposes its EU charge to
 * Redstone Flux callers at four RF per EU. Sneak-right-click on the server opens a
 * HandHeldMultiBackpack sized by this item's BackpackType. While that GUI is not open for this
 * stack, each server inventory tick reads slot 0 from NBT, pushes the backpack's charge into an
 * electric item found there, and writes the slots back. In this code every inventory array is
 * invSize + 1 long, with slot 0 as the charging slot. loadInventory and saveInventory are the
 * static codec both paths share for the "Items" list.
 */
package ru.cyvalin.items.backpack;

import cofh.redstoneflux.api.IEnergyContainerItem;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.init.BlocksItems;
import ic2.core.init.Localization;
import ic2.core.item.BaseElectricItem;
import ic2.core.item.IHandHeldInventory;
import ic2.core.ref.ItemName;
import ic2.core.util.StackUtil;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

import ru.cyvalin.MainWI;
import ru.cyvalin.container.items.ContainerPortableMultiBackpack;
import ru.cyvalin.items.inv.HandHeldMultiBackpack;
import ru.cyvalin.utils.ElectricUtils;
import ru.cyvalin.utils.Utilities;

public abstract class PortableMultiBackpack extends BaseElectricItem implements IHandHeldInventory, IEnergyContainerItem {
    public static final String TAG_ITEMS = "Items";
    public static final String TAG_SLOT = "Slot";
    private final String name;
    private final BackpackType type;

    public PortableMultiBackpack(String name, BackpackType backpackType) {
        // Capacity, transfer limit and tier all come from the BackpackType, so a subclass chooses
        // only the tier and the name.
        super(null, backpackType.getMaxCharge(), backpackType.getTransferLimit(), backpackType.getTier());
        this.func_77637_a(MainWI.tab);
        // The same name is used in the model path in registerModels, so both stay in step when it
        // changes.
        BlocksItems.registerItem(this, new ResourceLocation("cyvalin", name))
                .func_77655_b(name);
        this.name = name;
        this.type = backpackType;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        // With left shift held the usage lines are shown; otherwise only a hint to press shift.
        // The charge line is added in both cases.
        if(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
            tooltip.add(Localization.translate("wi.info.multibackpack.about"));
            tooltip.add(Localization.translate("wi.info.multibackpack.has.inv"));
            tooltip.add(Localization.translate("info.press.switch") + " " +
                    KeyBinding.func_193626_b("key.sneak").get() + " + " + Localization.translate("switcher.tooltip.press.rmb") +
                    " " + Localization.translate("tooltip.wi.press.open.gui"));
        } else {
            tooltip.add(TextFormatting.ITALIC + Localization.translate("info.wi.press.lshift"));
        }
        tooltip.add(Utilities.getTooltipChargeRF(stack));
    }

    @SideOnly(Side.CLIENT)
    public void registerModels(ItemName name) {
        // Only metadata 0 gets a model, at "cyvalin:<name>".
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("cyvalin:" + this.name, null));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Only the server side with the player sneaking opens the GUI; every other right-click
        // goes to the base item's behaviour.
        if (!world.field_72995_K && player.func_70093_af()) {
            IC2.platform.launchGui(player, this.getInventory(player, stack));
            return new ActionResult(EnumActionResult.SUCCESS, stack);
        }
        return super.func_77659_a(world, player, hand);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, final Entity entity, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, world, entity, itemSlot, isSelected);
        if (!world.field_72995_K && entity instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer) entity;
            // While this stack's own GUI is open, the open inventory holds its own copy of the
            // slots. Skipping here keeps two writers from updating the same Items list in one
            // tick.
            if (isBackpackGuiOpened(player, stack)) {
                return;
            }
            // The array is read fresh from NBT each tick, sized invSize + 1 so slot 0 is the
            // charger.
            final ItemStack[] inventory = loadInventory(stack, type.getInvSize() + 1);
            ItemStack chargingItem = inventory[0];
            if (StackUtil.isEmpty(chargingItem)) return;
            if (!(chargingItem.func_77973_b() instanceof IElectricItem)) return;
            double stored = ElectricUtils.getCharge(stack);
            if (stored <= 0) return;
            // The call with its last flag true serves as a test. Only when it reports a positive
            // amount is the same call repeated with false, and its returned amount is discharged
            // from the backpack, so energy moves rather than being created. Integer.MAX_VALUE as
            // the tier keeps tier from limiting either side.
            if(ElectricUtils.chargeElectricItem(chargingItem, stored, Integer.MAX_VALUE, false, true) > 0) {
                ElectricItem.manager.discharge(
                        stack,
                        ElectricUtils.chargeElectricItem(chargingItem, stored, Integer.MAX_VALUE, false, false),
                        Integer.MAX_VALUE,
                        true,
                        true,
                        false
                );
                // chargingItem was built from NBT by loadInventory, so its new charge exists only
                // in this array until it is saved back.
                inventory[0] = chargingItem;
                saveInventory(stack, inventory);
            }
        }
    }

    /**
     * True only if the open container is a backpack container bound to this exact stack, so
     * another backpack's GUI does not stop this one from charging.
     */
    private static boolean isBackpackGuiOpened(EntityPlayer player, ItemStack stack) {
        if (player.field_71070_bA instanceof ContainerPortableMultiBackpack) {
            ContainerPortableMultiBackpack container = (ContainerPortableMultiBackpack) player.field_71070_bA;
            return container.isForStack(stack);
        }
        return false;
    }

    /**
     * Starts with every slot empty, then places each compound from the Items list (NBT type 10) at
     * its Slot index. Entries outside 0..size-1 are dropped, e.g. Slot 12 with size 10. The stack
     * gets an NBT tag if it had none.
     */
    public static ItemStack[] loadInventory(@Nonnull ItemStack stack, int size) {
        ItemStack[] inventory = new ItemStack[size];
        Arrays.fill(inventory, ItemStack.field_190927_a);
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        NBTTagList list = nbt.func_150295_c(TAG_ITEMS, 10);
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound slotNbt = list.func_150305_b(i);
            // Slot is read as a signed byte, so a slot saved from index 200 comes back as -56 and
            // is rejected by the range check.
            int slot = slotNbt.func_74771_c(TAG_SLOT);
            if (slot >= 0 && slot < size) {
                inventory[slot] = new ItemStack(slotNbt);
            }
        }
        return inventory;
    }

    /**
     * Rebuilds the list from scratch and writes only non-empty slots, so a slot emptied since the
     * last save disappears from NBT.
     */
    public static void saveInventory(@Nonnull ItemStack stack, @Nonnull ItemStack[] inventory) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < inventory.length; i++) {
            ItemStack slotStack = inventory[i];
            if (!slotStack.func_190926_b()) {
                NBTTagCompound slotNbt = new NBTTagCompound();
                slotNbt.func_74774_a(TAG_SLOT, (byte) i);
                slotStack.func_77955_b(slotNbt);
                list.func_74742_a(slotNbt);
            }
        }
        nbt.func_74782_a(TAG_ITEMS, list);
    }

    /**
     * The inventory receives this item's BackpackType, which sets its slot count to invSize + 1.
     */
    public IHasGui getInventory(EntityPlayer player, ItemStack stack) {
        switch (type) {
            case COMMON:
                return new HandHeldMultiBackpack(player, stack, BackpackType.COMMON);
            case NANO:
                return new HandHeldMultiBackpack(player, stack, BackpackType.NANO);
            case QUANTUM:
                return new HandHeldMultiBackpack(player, stack, BackpackType.QUANTUM);
        }
        return new HandHeldMultiBackpack(player, stack, BackpackType.COMMON);
    }

    @Override
    public boolean onDroppedByPlayer(ItemStack stack, EntityPlayer player) {
        // When the backpack whose GUI is open is thrown, the GUI contents are saved into the
        // thrown stack and the screen is closed, so edits leave with the dropped item. Returning
        // true lets the drop proceed in every case.
        if (!player.func_130014_f_().field_72995_K && !StackUtil.isEmpty(stack) && player.field_71070_bA instanceof ContainerPortableMultiBackpack) {
            HandHeldMultiBackpack multiBackpack = (HandHeldMultiBackpack) ((ContainerPortableMultiBackpack) player.field_71070_bA).base;
            if (multiBackpack.isThisContainer(stack)) {
                multiBackpack.saveAsThrown(stack);
                player.func_71053_j();
            }
        }
        return true;
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return true;
    }

    @Override
    public int receiveEnergy(ItemStack stack, int amountRF, boolean simulate) {
        // RF converts to EU at 4:1: offering 1000 RF asks for 250 EU. If getNeededEnergyAmount
        // reports 100 EU, 400 RF is returned. The (int) cast drops fractions, so 0.3 EU reports 1
        // RF.
        double toCharge = amountRF / 4.0D;
        double needsEnergyEU = ElectricUtils.getNeededEnergyAmount(stack, toCharge, false);
        if (!simulate) {
            return (int) (ElectricUtils.chargeElectricItem(stack, needsEnergyEU, Integer.MAX_VALUE, false, false) * 4.0D);
        } else {
            return (int) (needsEnergyEU * 4.0D);
        }
    }

    @Override
    public int extractEnergy(ItemStack stack, int amount, boolean simulate) {
        // No RF is ever taken out; the charge leaves only as EU.
        return 0;
    }

    @Override
    public int getEnergyStored(ItemStack stack) {
        // A full quantum backpack reports 50,000,000 × 4 = 200,000,000 RF, inside int range.
        return (int)(ElectricUtils.getCharge(stack) * 4);
    }

    @Override
    public int getMaxEnergyStored(ItemStack stack) {
        return (int)(getMaxCharge(stack) * 4);
    }
}
