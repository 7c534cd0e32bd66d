/*
 * Creative inventory tab labelled "WirelessIndustry"; on the client only, its icon is the stack
 * that MainWI.wiTiles returns for EnumWITEs.tesseract.
 */
package ru.cyvalin.general;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.MainWI;
import ru.cyvalin.tileentities.EnumWITEs;

public class CTabWI extends CreativeTabs{
    public CTabWI() {
        super("WirelessIndustry");
    }
    @Override
    @SideOnly(Side.CLIENT)
    public ItemStack func_78016_d() {
        return MainWI.wiTiles.getItemStack(EnumWITEs.tesseract);
    }
}
