/*
 * Provides an IC2 slot group that holds ItemPlayerModule stacks, one item per slot, each carrying
 * a stored player game profile. accepts reads the profile from the stack's
 * "playerModulegameprofile" NBT tag and then scans every slot in the group, so no two modules with
 * the same profile can sit in the group together.
 */
package ru.cyvalin.slot;

import com.mojang.authlib.GameProfile;

import ic2.core.block.IInventorySlotHolder;
import ic2.core.block.invslot.InvSlot;
import ic2.core.util.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;

import ru.cyvalin.items.modules.ItemPlayerModule;

public class InvSlotPlayerModule extends InvSlot {
    public InvSlotPlayerModule(IInventorySlotHolder<?> base, int count) {
        super(base, "moduleslot", Access.NONE, count, InvSide.ANY);
        // Caps each slot at one item, so each module occupies its own slot.
        this.setStackSizeLimit(1);
    }

    public boolean accepts(ItemStack stack) {
        if (!(stack.func_77973_b() instanceof ItemPlayerModule)) {
            return false;
        } else {
            GameProfile fromModule = NBTUtil.func_152459_a(StackUtil.getOrCreateNbtData(stack).func_74775_l("playerModulegameprofile"));
            // A module whose tag yields no profile is refused outright.
            if (fromModule != null) {

                // Reject a module whose player profile is already present in this slot group
                for(int i = 0; i < this.size(); ++i) {
                    // Empty slots are skipped before their NBT is read. The target slot is
                    // compared too, so a same-profile module cannot replace one already placed.
                    // Example: if slot 0 holds profile A, an A module is rejected in any slot and
                    // a B module is accepted.
                    if (this.get(i).func_190926_b()) continue;
                    GameProfile existingModule = NBTUtil.func_152459_a(StackUtil.getOrCreateNbtData(this.get(i)).func_74775_l("playerModulegameprofile"));
                    if (existingModule != null) {
                        if (existingModule.equals(fromModule)) {
                            return false;
                        }
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }
}
