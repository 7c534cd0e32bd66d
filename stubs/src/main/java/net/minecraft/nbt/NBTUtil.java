// Stand-in for Minecraft's NBTUtil: game profiles in NBT, as "Id" and "Name".
package net.minecraft.nbt;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public final class NBTUtil {
    private NBTUtil() { }

    /** readGameProfileFromNBT: null when neither id nor name is there. */
    public static GameProfile func_152459_a(NBTTagCompound nbt) {
        String name = nbt.func_150297_b("Name", 8) ? nbt.func_74779_i("Name") : null;
        String id = nbt.func_150297_b("Id", 8) ? nbt.func_74779_i("Id") : null;
        if (name == null && id == null) return null;
        UUID uuid;
        try {
            uuid = id == null ? null : UUID.fromString(id);
        } catch (IllegalArgumentException e) {
            uuid = null;
        }
        return new GameProfile(uuid, name);
    }

    /** writeGameProfile */
    public static NBTTagCompound func_180708_a(NBTTagCompound nbt, GameProfile profile) {
        if (profile.getName() != null) nbt.func_74778_a("Name", profile.getName());
        if (profile.getId() != null) nbt.func_74778_a("Id", profile.getId().toString());
        return nbt;
    }
}
