// Stand-in for AE2's AEBaseTile: a tile with a facing (forward and up), saved to NBT and sent to the client as a stream; in the one-process host the client's tile is the same, so the stream is read back into it.
package appeng.tile;

import java.io.IOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public class AEBaseTile extends TileEntity {
    private EnumFacing forward = EnumFacing.NORTH;
    private EnumFacing up = EnumFacing.UP;

    public EnumFacing getForward() { return forward; }

    public void setOrientation(EnumFacing inForward, EnumFacing inUp) {
        forward = inForward;
        up = inUp;
        markForUpdate();
    }

    @Override
    public void func_145839_a(NBTTagCompound data) {
        super.func_145839_a(data);
        if (data.func_74764_b("forward")) forward = EnumFacing.func_82600_a(data.func_74762_e("forward"));
        if (data.func_74764_b("up")) up = EnumFacing.func_82600_a(data.func_74762_e("up"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound data) {
        super.func_189515_b(data);
        data.func_74768_a("forward", forward.ordinal());
        data.func_74768_a("up", up.ordinal());
        return data;
    }

    /** Sends the tile's stream to its client copy. */
    public void markForUpdate() {
        ByteBuf data = Unpooled.buffer();
        try {
            writeToStream(data);
            readFromStream(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void writeToStream(ByteBuf data) throws IOException {
        data.writeByte(forward.ordinal());
        data.writeByte(up.ordinal());
    }

    /** Reads the stream on the client; true when something shown changed. */
    protected boolean readFromStream(ByteBuf data) throws IOException {
        EnumFacing oldForward = forward;
        EnumFacing oldUp = up;
        forward = EnumFacing.func_82600_a(data.readByte());
        up = EnumFacing.func_82600_a(data.readByte());
        return forward != oldForward || up != oldUp;
    }
}
