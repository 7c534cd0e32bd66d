// Stand-in for Minecraft's EntityPlayer: a player with a profile, an inventory, held items, chat and the container it has open.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;

public abstract class EntityPlayer extends EntityLivingBase {
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** inventoryContainer */
    public Container field_71069_bz;
    /** openContainer */
    public Container field_71070_bA;
    /** capabilities */
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** experienceLevel */
    public int field_71068_ca;
    private final GameProfile gameProfile;
    private boolean sneaking;
    /** Host: the chat messages this player was sent, oldest first. */
    public final List<ITextComponent> chat = new ArrayList<>();

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        this.field_71069_bz = new ContainerPlayer(field_71071_by, this);
        this.field_71070_bA = field_71069_bz;
    }

    /** getGameProfile */
    public GameProfile func_146103_bH() { return gameProfile; }

    /** getUniqueID */
    public UUID func_110124_au() { return gameProfile.getId(); }

    /** getName */
    public String func_70005_c_() { return gameProfile.getName(); }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else field_71071_by.field_184439_c.set(0, stack);
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }

    /** isSneaking */
    public boolean func_70093_af() { return sneaking; }

    /** setSneaking */
    public void func_70095_a(boolean value) { sneaking = value; }

    /** isCreative */
    public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }

    /** addExperienceLevel */
    public void func_82242_a(int levels) { field_71068_ca = Math.max(0, field_71068_ca + levels); }

    /** sendMessage */
    public void func_145747_a(ITextComponent component) { chat.add(component); }

    /** dropItem: the stack falls at the player's feet. */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        // Spawns at the feet with no motion or pickup delay, where Minecraft throws it from eye
        // height.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** closeScreen */
    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.func_71410_x();
        if (mc.field_71439_g == this) mc.func_147108_a(null);
    }

    /** Forge: opens a mod's screen through its GUI handler. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        FMLNetworkHandler.openGui(this, mod, modGuiId, world, x, y, z);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        field_71071_by.func_70429_k();
        // The server closes a container the player can no longer use.
        if (!field_70170_p.field_72995_K && field_71070_bA != null && !field_71070_bA.func_75145_c(this)) func_71053_j();
        if (field_71070_bA != null) field_71070_bA.func_75142_b();
    }

    /** The player's own inventory, shown when no other container is open. */
    static class ContainerPlayer extends Container {
        ContainerPlayer(InventoryPlayer inv, EntityPlayer player) {
            // Unlike Minecraft's ContainerPlayer, there is no crafting result, crafting grid or
            // offhand slot, so armor takes slot numbers 0-3, main rows 4-30 and the hotbar 31-39,
            // not 5-8, 9-35 and 36-44.
            for (int i = 0; i < 4; i++) func_75146_a(new net.minecraft.inventory.Slot(inv, 39 - i, 8, 8 + i * 18));
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 9; c++) func_75146_a(new net.minecraft.inventory.Slot(inv, c + (r + 1) * 9, 8 + c * 18, 84 + r * 18));
            for (int c = 0; c < 9; c++) func_75146_a(new net.minecraft.inventory.Slot(inv, c, 8 + c * 18, 142));
        }

        @Override
        public boolean func_75145_c(EntityPlayer player) { return true; }
    }
}
