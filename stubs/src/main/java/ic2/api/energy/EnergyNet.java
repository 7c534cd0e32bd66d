// Stand-in for IC2's EnergyNet: tiles join and leave by event or call; at the end of each world tick sources hand EU, up to their tier's power, to the sinks beside them.
package ic2.api.energy;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IEnergyTile;
import ic2.api.info.ILocatable;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class EnergyNet {
    /**
     * Set here as the class loads, where in IC2 the mod itself fills this field in as it starts.
     */
    public static IEnergyNet instance = new Adjacent();

    private EnergyNet() { }

    static final class Adjacent implements IEnergyNet {
        private final Map<World, Map<BlockPos, IEnergyTile>> worlds = new IdentityHashMap<>();

        Adjacent() { MinecraftForge.EVENT_BUS.register(this); }

        private static World worldOf(IEnergyTile tile) {
            if (tile instanceof TileEntity) return ((TileEntity) tile).func_145831_w();
            return tile instanceof ILocatable ? ((ILocatable) tile).getWorldObj() : null;
        }

        private static BlockPos posOf(IEnergyTile tile) {
            if (tile instanceof TileEntity) return ((TileEntity) tile).func_174877_v();
            return tile instanceof ILocatable ? ((ILocatable) tile).getPosition() : null;
        }

        @Override
        public void addTile(IEnergyTile tile) {
            World world = worldOf(tile);
            if (world == null || world.field_72995_K) return;
            worlds.computeIfAbsent(world, w -> new LinkedHashMap<>()).put(posOf(tile), tile);
        }

        @Override
        public void removeTile(IEnergyTile tile) {
            for (Map<BlockPos, IEnergyTile> map : worlds.values()) map.values().removeIf(t -> t == tile);
        }

        @Override
        public IEnergyTile getSubTile(World world, BlockPos pos) {
            Map<BlockPos, IEnergyTile> map = worlds.get(world);
            return map == null ? null : map.get(pos);
        }

        @Override
        public double getPowerFromTier(int tier) { return tier < 14 ? 8 << tier * 2 : 8.0D * Math.pow(4.0D, tier); }

        @Override
        public int getTierFromPower(double power) {
            return power <= 0.0D ? 0 : (int) Math.ceil(Math.log(power / 8.0D) / Math.log(4.0D));
        }

        @SubscribeEvent
        public void onLoad(EnergyTileLoadEvent event) { addTile(event.tile); }

        @SubscribeEvent
        public void onUnload(EnergyTileUnloadEvent event) { removeTile(event.tile); }

        @SubscribeEvent
        public void onWorldTick(TickEvent.WorldTickEvent event) {
            Map<BlockPos, IEnergyTile> map = worlds.get(event.world);
            if (event.phase != TickEvent.Phase.END || map == null) return;
            for (IEnergyTile tile : new ArrayList<>(map.values())) {
                if (!(tile instanceof IEnergySource)) continue;
                IEnergySource source = (IEnergySource) tile;
                // A source sends at most the power of its tier each tick.
                double offered = Math.min(source.getOfferedEnergy(), getPowerFromTier(source.getSourceTier()));
                // Only the six touching tiles get energy here, where IC2 carries it on through
                // cables to sinks further off.
                for (EnumFacing side : EnumFacing.field_82609_l) {
                    if (offered <= 0.0D) break;
                    IEnergyTile near = map.get(posOf(tile).func_177972_a(side));
                    if (!(near instanceof IEnergySink) || near == tile) continue;
                    IEnergySink sink = (IEnergySink) near;
                    if (!source.emitsEnergyTo(sink, side) || !sink.acceptsEnergyFrom(source, side.func_176734_d())) continue;
                    double amount = Math.min(offered, sink.getDemandedEnergy());
                    if (amount <= 0.0D) continue;
                    // The amount goes in as the voltage and the sink's tier is never checked, so
                    // no sink here is overloaded, as IC2 can make a machine explode.
                    double used = amount - sink.injectEnergy(side.func_176734_d(), amount, amount);
                    if (used > 0.0D) {
                        source.drawEnergy(used);
                        offered -= used;
                    }
                }
            }
        }
    }
}
