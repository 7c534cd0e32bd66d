package ru.cyvalin;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.info.ILocatable;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.input.Keyboard;
import ru.cyvalin.tileentities.EnumWITEs;
import standin.Launcher;

/** What a player does in the tests: the mod is booted once, each test plays in its own chunks. */
public final class Play {
    public static EntityPlayerMP player;
    public static WorldServer world;
    private static int nextX = 1024;

    private Play() { }

    /** Boots the mod and gives the player an empty inventory, no screen and no keys held. */
    public static void reset() {
        Launcher.boot();
        world = Launcher.world;
        player = Launcher.player;
        if (Minecraft.func_71410_x().field_71462_r != null) player.func_71053_j();
        player.field_71071_by.func_174888_l();
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        player.func_70095_a(false);
        player.field_70177_z = 0.0F;
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        Keyboard.setKeyDown(Keyboard.KEY_LMENU, false);
    }

    /** A spot two chunks away from every other spot handed out. */
    public static BlockPos spot() {
        nextX += 64;
        return new BlockPos(nextX, 64, 0);
    }

    public static ItemStack tile(EnumWITEs type) {
        return MainWI.wiTiles.getItemStack(type);
    }

    public static void hold(ItemStack stack) {
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
    }

    public static ItemStack held() {
        return player.func_184614_ca();
    }

    /** Right-clicks the top of a block with what the player holds. */
    public static EnumActionResult click(BlockPos pos) {
        return player.field_71134_c.func_187251_a(player, world, held(), EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
    }

    /** Right-clicks in the air with what the player holds. */
    public static EnumActionResult use() {
        return player.field_71134_c.func_187250_a(player, world, held(), EnumHand.MAIN_HAND);
    }

    /** Places a block item at a spot as the player does, and gives back its tile. */
    @SuppressWarnings("unchecked")
    public static <T extends TileEntity> T place(ItemStack stack, BlockPos pos) {
        hold(stack);
        click(pos);
        return (T) world.func_175625_s(pos);
    }

    /** An IC2 generator at a spot beside a machine, giving up to the EU a tick asked for. */
    public static void generator(BlockPos at, double euPerTick) {
        class Generator implements IEnergySource, ILocatable {
            public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) { return true; }
            public double getOfferedEnergy() { return euPerTick; }
            public void drawEnergy(double amount) { }
            public int getSourceTier() { return EnergyNet.instance.getTierFromPower(euPerTick); }
            public BlockPos getPosition() { return at; }
            public World getWorldObj() { return Play.world; }
        }
        MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(new Generator()));
    }

    public static void tick(int ticks) {
        Launcher.tick(ticks);
    }

    @SuppressWarnings("unchecked")
    public static <T extends GuiScreen> T screen() {
        return (T) Minecraft.func_71410_x().field_71462_r;
    }

    /** Draws the open screen with the mouse at a point, and gives back the text it drew. */
    public static List<String> draw(int mouseX, int mouseY) {
        List<String> drawn = Minecraft.func_71410_x().field_71466_p.drawn;
        drawn.clear();
        screen().func_73863_a(mouseX, mouseY, 0.0F);
        return new ArrayList<>(drawn);
    }
}
