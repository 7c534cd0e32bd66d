package ru.cyvalin.asp;

import com.chocohead.advsolar.IMolecularTransformerRecipeManager;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.info.ILocatable;
import ic2.api.recipe.Recipes;
import ic2.core.GuiIC2;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.lwjgl.input.Keyboard;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.general.integration.ASPIntegration;
import ru.cyvalin.tileentities.asp.ASPTiles;

/** What the transformer tests share: ASP's recipe (two casings give a player module for 1000 EU), a screen's buttons, an EU source. */
final class Asp {
    private Asp() { }

    static void boot() {
        Play.reset();
        IMolecularTransformerRecipeManager.RECIPES.addRecipe(new IMolecularTransformerRecipeManager.Input(Recipes.inputFactory.forStack(casings(2)), 1000), new ItemStack(MainWI.playerModule), null, true);
    }

    static ItemStack casings(int count) {
        return new ItemStack(MainWI.iridiumMachineBlock, count, 0);
    }

    static ItemStack item(ASPTiles type) {
        return ASPIntegration.aspTiles.getItemStack(type);
    }

    /** Places the transformer, lets it load, and opens its screen holding the casings, which a shift-click moves into the input. */
    static <T extends TileEntity> T placeAndOpen(ASPTiles type, BlockPos pos, int casings) {
        T te = Play.place(item(type), pos);
        Play.tick(1);
        Play.hold(casings(casings));
        Play.click(pos);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        press(18, 186, 0);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        return te;
    }

    /** Its chunk unloads and loads again: the tile is saved, and one read back from that takes its place. */
    @SuppressWarnings("unchecked")
    static <T extends TileEntity> T reload(TileEntity te) {
        NBTTagCompound saved = te.func_189515_b(new NBTTagCompound());
        te.onChunkUnload();
        Play.world.func_175690_a(te.func_174877_v(), TileEntity.func_190200_a(Play.world, saved));
        return (T) Play.world.func_175625_s(te.func_174877_v());
    }

    /** Clicks a point of the open screen, in the screen's own coordinates. */
    static void press(int x, int y, int button) {
        GuiIC2<?> gui = Play.screen();
        gui.click(gui.getGuiLeft() + x + 1, gui.getGuiTop() + y + 1, button);
    }

    /** A generator on the energy net that hands out what it holds. */
    static final class Source implements IEnergySource, ILocatable {
        final BlockPos pos;
        double energy;

        Source(BlockPos pos, double energy) {
            this.pos = pos;
            this.energy = energy;
            EnergyNet.instance.addTile(this);
        }

        public double getOfferedEnergy() { return energy; }
        public void drawEnergy(double amount) { energy -= amount; }
        public int getSourceTier() { return 5; }
        public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) { return true; }
        public BlockPos getPosition() { return pos; }
        public World getWorldObj() { return Play.world; }
    }
}
