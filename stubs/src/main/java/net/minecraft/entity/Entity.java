// Stand-in for Minecraft's Entity: a thing in a world with a position, motion, rotation and fire.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class Entity {
    /** world */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** motionX, motionY, motionZ */
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    /** rotationYaw, rotationPitch */
    public float field_70177_z;
    public float field_70125_A;
    /** isDead */
    public boolean field_70128_L;
    /** dimension */
    public int field_71093_bK;
    private int fire;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity riding;

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) this.field_71093_bK = world.field_73011_w.getDimension();
    }

    /** getEntityWorld */
    public World func_130014_f_() { return field_70170_p; }

    /** getPosition */
    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }

    /** getDistanceSq: the square of the distance to a point. */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getHorizontalFacing: where the entity looks, by its yaw. */
    public net.minecraft.util.EnumFacing func_174811_aO() {
        return net.minecraft.util.EnumFacing.func_176731_b((int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    /** onUpdate: one tick. */
    public void func_70071_h_() {
        if (fire > 0) fire--;
    }

    /** setDead */
    public void func_70106_y() { field_70128_L = true; }

    /** setFire, in seconds */
    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }

    /** isBurning */
    public boolean func_70027_ad() { return fire > 0; }

    /** extinguish */
    public void func_70066_B() { fire = 0; }

    /** getPassengers */
    public List<Entity> func_184188_bt() { return passengers; }

    /** isRiding */
    public boolean func_184218_aH() { return riding != null; }

    /** Forge: moves the entity to another dimension through a teleporter. */
    public Entity changeDimension(int dimension, net.minecraftforge.common.util.ITeleporter teleporter) {
        World target = field_70170_p.func_73046_m().func_71218_a(dimension);
        field_70170_p.removeEntity(this);
        field_71093_bK = dimension;
        target.func_72838_d(this);
        teleporter.placeEntity(target, this, field_70177_z);
        return this;
    }
}
