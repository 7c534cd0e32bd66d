/*
 * Adds solar generation to the machines charger. Loading on the server reads once whether the
 * biome can rain and whether the world has a sky. After that, a sky check runs every fourth tick
 * and sets the generation state. On each server tick, day or night power is added to the buffer
 * before the base class charges the machines, so the energy made in a tick can be spent in that
 * same tick. Screen events change the radius, offsets, mode and asymmetry, and each event is then
 * passed to the base class.
 */
package ru.cyvalin.tileentities.wireless.machinecharger;

import ic2.core.ContainerBase;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerSolarWirelessMachinesCharger;
import ru.cyvalin.gui.GUISolarWirelessMachinesCharger;
import ru.cyvalin.tileentities.GenerationState;

/**
 * The machines charger that powers itself from the sun, by day and more weakly by night, with the
 * rate, radius and offsets its screen sets.
 */
public class TileEntitySolarMachinesCharger extends TileEntityMachinesChargerBase {
    protected final double dayPower;
    protected final double nightPower;
    protected GenerationState genState = GenerationState.NONE;
    protected boolean canRain;
    protected boolean hasSky;
    private int timePhase;

    /**
     * A new charger starts with a reach of 4 on every axis. Saved values replace these defaults
     * when the tile loads.
     */
    public TileEntitySolarMachinesCharger() {
        super(ConfigWI.maxStorageMachinesCharger, ConfigWI.machinesChargerTier);
        radius = 4;
        offsetXZ = 4;
        offsetY = 4;
        dayPower = ConfigWI.dayPowerSolarMachines;
        nightPower = ConfigWI.nightPowerSolarMachines;
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        // Generation runs only on the server, so the client never sets these fields.
        if (!field_145850_b.field_72995_K) {
            // As the solar machines: rain and sky are read once, the sky checks spread over 4 ticks.
            canRain = field_145850_b.func_180494_b(field_174879_c).func_76738_d() || field_145850_b.func_180494_b(field_174879_c).func_76727_i() > 0.0F;
            hasSky = !field_145850_b.field_73011_w.func_177495_o();
            // The phase is a value from 0 to 3 taken from the position's hash. It spreads the sky
            // checks of different chargers across the four ticks.
            timePhase = field_174879_c.hashCode() & 3;
        }
    }

    @Override
    protected void updateEntityServer() {
        // This is true once in every four ticks. With phase 2, for example, the check runs when
        // the world time leaves a remainder of 2 when divided by 4.
        if (((field_145850_b.func_82737_E() + timePhase) & 3) == 0) {
            checkTheSky();
        }
        // The state comes from the most recent check. Until the first check it is NONE, so the
        // charger generates nothing.
        switch (genState) {
            case DAY:
                energy.addEnergy(dayPower);
                break;
            case NIGHT:
                energy.addEnergy(nightPower);
                break;
            default:
                break;
        }
        // The base tick runs after generation, so the energy added in this tick is already in the
        // buffer.
        super.updateEntityServer();
    }

    protected void checkTheSky() {
        if (hasSky && field_145850_b.func_175710_j(field_174879_c.func_177984_a())) {
            // The state is DAY only in daytime, and then only where the biome cannot rain or where
            // there is no rain and no thunder. Any other case with the sky check passing is NIGHT.
            genState = field_145850_b.func_72935_r() && (!canRain || !field_145850_b.func_72896_J() && !field_145850_b.func_72911_I())
                    ? GenerationState.DAY : GenerationState.NIGHT;
        } else {
            genState = GenerationState.NONE;
        }
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        // Codes 1 and 2 change the radius, 3 and 4 step the mode, 6 to 9 change the offsets, and
        // 10 toggles asymmetry. Any other code, 5 included, is left to the base class.
        switch (event) {
            case 1:
                // Raising a radius of 25 leaves it at 25, and lowering a radius of 1 leaves it at
                // 1.
                radius = limit(radius + 1);
                break;
            case 2:
                radius = limit(radius - 1);
                break;
            case 3:
                changeMode(1);
                break;
            case 4:
                changeMode(-1);
                break;
            case 6:
                offsetXZ = limit(offsetXZ + 1);
                break;
            case 7:
                offsetXZ = limit(offsetXZ - 1);
                break;
            case 8:
                offsetY = limit(offsetY + 1);
                break;
            case 9:
                offsetY = limit(offsetY - 1);
                break;
            case 10:
                asymmetricCharging = !asymmetricCharging;
                break;
        }
        super.onNetworkEvent(player, event);
    }

    //1 to 25 blocks, as the universal charger's radius
    private static int limit(int blocks) {
        return Math.max(1, Math.min(25, blocks));
    }

    //Modes 0 to 7 charge at 512 * 2^mode EU/t, mode 8 fills machines; the modes go round
    private void changeMode(int step) {
        // Adding 9 keeps the sum from going negative before the modulo, so the modes wrap both
        // ways: mode 0 minus 1 gives (0 - 1 + 9) % 9 = 8, and mode 8 plus 1 gives 18 % 9 = 0.
        mode = (short) ((mode + step + 9) % 9);
        // Mode 8 keeps the previous rate, because the base class ignores the rate in that mode.
        // Mode 7 gives 512 × 128 = 65536.
        if (mode < 8) {
            chargeRate = 512 * Math.pow(2, mode);
        }
    }

    public GenerationState getGenState() {
        return genState;
    }

    public double getDayPower() {
        return dayPower;
    }

    public double getNightPower() {
        return nightPower;
    }

    @Override
    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        return new ContainerSolarWirelessMachinesCharger(player, this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GUISolarWirelessMachinesCharger(new ContainerSolarWirelessMachinesCharger(player, this));
    }
}
