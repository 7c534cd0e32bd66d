// Stand-in for Minecraft's PlayerInteractionManager: a player's right clicks and block breaking, in the game's order of hooks.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

/**
 * Unlike the game, this stub fires no Forge RightClickItem event and skips the spectator and item
 * cooldown checks that return PASS early.
 */
public class PlayerInteractionManager {
    /** world */
    public World field_73092_a;
    /** player */
    public EntityPlayerMP field_73090_b;

    public PlayerInteractionManager(World world) { this.field_73092_a = world; }

    /** processRightClick: uses the held item in the air. */
    public EnumActionResult func_187250_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand) {
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        int count = stack.func_190916_E();
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(world, player, hand);
        ItemStack out = result.func_188398_b();
        if (out != stack || out.func_190916_E() != count) player.func_184611_a(hand, out.func_190926_b() ? ItemStack.field_190927_a : out);
        return result.func_188397_a();
    }

    /** processRightClickBlock: Forge's event (cancelled, nothing else happens), the item's first use, then the block, then the item on the block. */
    public EnumActionResult func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // A cancelled event returns PASS here, while Forge returns the event's cancellation
        // result. Sneaking is bypassed only with both hands empty, where Forge asks each held
        // stack's doesSneakBypassUse.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, facing))) return EnumActionResult.PASS;
        if (!stack.func_190926_b()) {
            EnumActionResult first = stack.func_77973_b().onItemUseFirst(player, world, pos, facing, hitX, hitY, hitZ, hand);
            if (first != EnumActionResult.PASS) return first;
        }
        boolean bypass = player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b();
        if (!player.func_70093_af() || bypass) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ)) return EnumActionResult.SUCCESS;
        }
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        return stack.func_77973_b().func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    /** tryHarvestBlock: the break event, the tool's hook, then the block's drops. */
    public boolean func_180237_b(BlockPos pos) {
        World world = field_73092_a;
        IBlockState state = world.func_180495_p(pos);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(world, pos, state, field_73090_b);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        TileEntity te = world.func_175625_s(pos);
        Block block = state.func_177230_c();
        ItemStack tool = field_73090_b.func_184614_ca();
        ItemStack toolCopy = tool.func_190926_b() ? ItemStack.field_190927_a : tool.func_77946_l();
        if (!tool.func_190926_b()) tool.func_77973_b().func_179218_a(tool, world, state, pos, field_73090_b);
        // Unlike the game, the block is cleared without the block's removedByPlayer, and the drops
        // below skip the canHarvestBlock check and experience.
        world.func_175698_g(pos);
        if (!field_73090_b.func_184812_l_()) block.func_180657_a(world, field_73090_b, pos, state, te, toolCopy);
        return true;
    }
}
