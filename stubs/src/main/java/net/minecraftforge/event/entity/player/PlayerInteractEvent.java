// Stand-in for Forge's PlayerInteractEvent: a player uses a hand on something; RightClickBlock comes before the item and block hooks and may be cancelled.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends Event {
    private final EntityPlayer player;
    private final EnumHand hand;
    private final BlockPos pos;
    /**
     * The face is kept, but unlike Forge no getFace returns it.
     */
    private final EnumFacing face;

    public PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
        this.player = player;
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public EntityPlayer getEntityPlayer() { return player; }

    public EnumHand getHand() { return hand; }

    public BlockPos getPos() { return pos; }

    public World getWorld() { return player.field_70170_p; }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) { super(player, hand, pos, face); }

        @Override
        public boolean isCancelable() { return true; }
    }
}
