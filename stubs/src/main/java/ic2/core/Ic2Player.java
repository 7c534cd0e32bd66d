// Stand-in for IC2's Ic2Player: the fake player IC2's blocks act as, for instance to harvest themselves.
package ic2.core;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Ic2Player extends EntityPlayer {
    private static final GameProfile PROFILE = new GameProfile(UUID.nameUUIDFromBytes("ic2".getBytes()), "[IC2]");

    private Ic2Player(World world) { super(world, PROFILE); }

    /** A fake player in the given world. */
    public static EntityPlayer get(World world) { return new Ic2Player(world); }
}
