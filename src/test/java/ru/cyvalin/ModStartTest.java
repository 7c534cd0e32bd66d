/*
 * Boots the mod once and checks what the start-up life cycle registered. It checks the creative
 * tab and its icon, the iridium casing as both a block and an item, the tile block registry, the
 * wireless transfer handler, and the stacks that the tab lists.
 */
package ru.cyvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.block.TeBlockRegistry;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import ru.cyvalin.api.WirelessTransfer;
import ru.cyvalin.blocks.BlockIridiumMachineCasing;
import ru.cyvalin.general.integration.ASPIntegration;
import ru.cyvalin.tileentities.asp.ASPTiles;
import ru.cyvalin.tileentities.EnumWITEs;

class ModStartTest {
    @BeforeAll
    static void boot() {
        Play.reset();
    }

    @Test
    void theLifeCycleRegistersTheTabTheCasingAndTheTileBlocks() {
        // The tab is found by its label among all creative tabs. The next line fails if no tab has
        // that label.
        CreativeTabs tab = CreativeTabs.field_78032_a.stream().filter(t -> t.func_78013_b().equals("WirelessIndustry")).findFirst().orElse(null);
        assertSame(MainWI.tab, tab);
        ItemStack icon = tab.func_78016_d();
        // The icon is the tile block's item, with the tesseract's id as its metadata.
        assertSame(Item.func_150898_a(MainWI.wiTiles), icon.func_77973_b());
        assertEquals(EnumWITEs.tesseract.getId(), icon.func_77960_j());
        assertEquals("Tesseract", icon.func_82833_r());

        assertSame(MainWI.iridiumMachineBlock, ForgeRegistries.BLOCKS.getValue(BlockIridiumMachineCasing.ID));
        Item casing = ForgeRegistries.ITEMS.getValue(BlockIridiumMachineCasing.ID);
        // The casing's item must wrap the same block instance that the mod holds.
        assertSame(MainWI.iridiumMachineBlock, Block(casing));
        assertEquals("Iridium Machine Casing", new ItemStack(casing).func_82833_r());
        assertSame(MainWI.tab, MainWI.iridiumMachineBlock.func_149708_J());

        // The mod's tile block must be the one that IC2's registry holds under the mod's identity.
        assertSame(MainWI.wiTiles, TeBlockRegistry.get(EnumWITEs.IDENTITY));
        ItemStack cable = MainWI.wiTiles.getItemStack(EnumWITEs.quantum_cable);
        assertEquals(EnumWITEs.quantum_cable.getId(), cable.func_77960_j());
        assertNotNull(WirelessTransfer.handler);
    }

    @Test
    void theTabListsTheTileKindsWithAnItemTheCasingAndTheBuses() {
        NonNullList<ItemStack> listed = NonNullList.func_191196_a();
        MainWI.tab.func_78018_a(listed);
        Set<String> names = listed.stream().map(ItemStack::func_82833_r).collect(Collectors.toSet());
        assertTrue(names.contains(Play.tile(EnumWITEs.wireless_receiver_tier1).func_82833_r()));
        assertTrue(names.contains(ASPIntegration.aspTiles.getItemStack(ASPTiles.linked_molecular_transformer).func_82833_r()));
        assertTrue(names.contains("Iridium Machine Casing"));
        assertTrue(names.contains(new ItemStack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS).func_82833_r()));
        // The tesseract serves as the tab icon but is not listed in the tab.
        assertFalse(names.contains("Tesseract"));
    }

    /**
     * Gives the block that a block item places, and throws a ClassCastException when the item is
     * not an ItemBlock.
     */
    private static net.minecraft.block.Block Block(Item item) {
        return ((net.minecraft.item.ItemBlock) item).func_179223_d();
    }
}
