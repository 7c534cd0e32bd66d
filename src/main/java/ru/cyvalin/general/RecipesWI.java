/*
 * Builds every crafting recipe in its constructor. It fetches the shared IC2 parts once, makes the
 * iridium casing stack, then adds one shaped recipe per block or item through shaped. The tile and
 * ASPIntegration stack lookups read blocks set up in MainWI.preInit, so the constructor must run
 * after it. Several recipes take another of the mod's tiles, which chains them together: the four
 * receiver tiers, the coordinate versions built from the chunk versions, and the linked charger
 * made from the universal one.
 */
package ru.cyvalin.general;

import ic2.api.item.IC2Items;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

import ru.cyvalin.MainWI;
import ru.cyvalin.ModRegistry;
import ru.cyvalin.general.integration.ASPIntegration;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.asp.ASPTiles;

/**
 * Crafting recipes of the mod's blocks and items, added when the proxy calls initRecipes. Each
 * is a shaped recipe of IC2 and vanilla parts, some from another of the mod's blocks.
 */
public class RecipesWI {
    public RecipesWI() {
        // The IC2 parts are looked up by category and name once and reused as ingredients in many
        // recipes.
        ItemStack circuit = IC2Items.getItem("crafting", "circuit");
        ItemStack advCircuit = IC2Items.getItem("crafting", "advanced_circuit");
        ItemStack alloy = IC2Items.getItem("crafting", "alloy");
        ItemStack iridium = IC2Items.getItem("crafting", "iridium");
        ItemStack carbon = IC2Items.getItem("crafting", "carbon_plate");
        // The casing block comes from MainWI, where preInit creates it; it is the ingredient M in
        // many recipes below.
        ItemStack casing = new ItemStack(MainWI.iridiumMachineBlock);

        // Each pattern row is a string of grid cells, each letter is followed by the stack it
        // stands for, and a space is an empty cell.
        shaped(casing, "IAI", "ACA", "IAI", 'I', iridium, 'A', alloy, 'C', advCircuit);

        // Wireless energy: each receiver tier is made from the one below
        shaped(tile(EnumWITEs.wireless_receiver_tier1), " E ", "ICI", "IRI", 'E', Items.field_151079_bi, 'I', Items.field_151042_j, 'C', circuit, 'R', Items.field_151137_ax);
        // Two-row patterns leave one grid row free; a vanilla shaped recipe smaller than the grid
        // can be placed at any offset in it.
        shaped(tile(EnumWITEs.wireless_receiver_tier2), "GTG", " C ", 'G', Items.field_151043_k, 'T', tile(EnumWITEs.wireless_receiver_tier1), 'C', circuit);
        shaped(tile(EnumWITEs.wireless_receiver_tier3), "DTD", " C ", 'D', Items.field_151045_i, 'T', tile(EnumWITEs.wireless_receiver_tier2), 'C', advCircuit);
        // The top tier needs the casing, so it depends on the casing recipe's block as well as on
        // tier 3.
        shaped(tile(EnumWITEs.wireless_receiver_tier4), "PTP", " M ", 'P', iridium, 'T', tile(EnumWITEs.wireless_receiver_tier3), 'M', casing);
        shaped(tile(EnumWITEs.wireless_kg_chunk), "AEA", "CMC", "AIA", 'A', alloy, 'E', Items.field_151079_bi, 'C', advCircuit, 'M', casing, 'I', Items.field_151042_j);
        // A one-column pattern of two rows, with the chunk generator placed above the other
        // ingredient.
        shaped(tile(EnumWITEs.wireless_kg_coords), "K", "E", 'K', tile(EnumWITEs.wireless_kg_chunk), 'E', Items.field_151079_bi);
        shaped(new ItemStack(MainWI.coordBinderEnergy), " E ", "ICI", " R ", 'E', Items.field_151079_bi, 'I', Items.field_151042_j, 'C', circuit, 'R', Items.field_151137_ax);

        // Linked energy
        shaped(tile(EnumWITEs.linked_energy_storage), "DCD", "EME", "DCD", 'D', Items.field_151045_i, 'C', advCircuit, 'E', Items.field_151079_bi, 'M', casing);
        shaped(tile(EnumWITEs.linked_wireless_injector), "ECE", "AAA", 'E', Items.field_151079_bi, 'C', advCircuit, 'A', alloy);
        shaped(tile(EnumWITEs.linked_wireless_collector), "AAA", "ECE", 'E', Items.field_151079_bi, 'C', advCircuit, 'A', alloy);
        // Takes a finished universal charger. Its recipe comes further down, which is fine because
        // each call only registers and none of them checks for the others.
        shaped(tile(EnumWITEs.linked_universal_charger), "ECE", "CUC", "ECE", 'E', Items.field_151079_bi, 'C', advCircuit, 'U', tile(EnumWITEs.universal_wireless_charger));
        shaped(new ItemStack(MainWI.playerModule), "GCG", 'G', Items.field_151043_k, 'C', circuit);

        // Chargers, dispatcher, display
        shaped(tile(EnumWITEs.universal_wireless_charger), "ECE", "DMD", "ECE", 'E', Items.field_151079_bi, 'C', advCircuit, 'D', Items.field_151045_i, 'M', casing);
        shaped(tile(EnumWITEs.auto_energy_dispatcher), "RCR", "EME", "RCR", 'R', Items.field_151137_ax, 'C', advCircuit, 'E', Items.field_151079_bi, 'M', casing);
        shaped(tile(EnumWITEs.simple_machines_charger), "ICI", "ERE", "ICI", 'I', Items.field_151042_j, 'C', circuit, 'E', Items.field_151079_bi, 'R', Items.field_151137_ax);
        // The solar charger is made from the simple charger, which is registered just above it.
        shaped(tile(EnumWITEs.solar_machines_charger), "PPP", "CSC", 'P', carbon, 'C', circuit, 'S', tile(EnumWITEs.simple_machines_charger));
        shaped(tile(EnumWITEs.basic_chargepad), "CRC", "III", 'C', circuit, 'R', Items.field_151137_ax, 'I', Items.field_151042_j);
        shaped(tile(EnumWITEs.energy_display), "IRI", "ICI", 'I', Items.field_151042_j, 'R', Items.field_151137_ax, 'C', circuit);

        // Fluids
        shaped(tile(EnumWITEs.wireless_pump_chunk), "ICI", "EBE", "ICI", 'I', Items.field_151042_j, 'C', circuit, 'E', Items.field_151079_bi, 'B', IC2Items.getItem("fluid_cell", null));
        shaped(tile(EnumWITEs.wireless_pump_coords), "P", "E", 'P', tile(EnumWITEs.wireless_pump_chunk), 'E', Items.field_151079_bi);
        shaped(new ItemStack(MainWI.coordBinderFluid), " E ", "ICI", " B ", 'E', Items.field_151079_bi, 'I', Items.field_151042_j, 'C', circuit, 'B', IC2Items.getItem("fluid_cell", null));
        shaped(tile(EnumWITEs.wireless_solar_distiller), "PPP", "BEB", "ICI", 'P', carbon, 'B', IC2Items.getItem("fluid_cell", null), 'E', Items.field_151079_bi, 'I', Items.field_151042_j, 'C', circuit);
        shaped(tile(EnumWITEs.receiving_liquid_tank), "IBI", "BEB", "IBI", 'I', Items.field_151042_j, 'B', IC2Items.getItem("fluid_cell", null), 'E', Items.field_151079_bi);
        shaped(tile(EnumWITEs.wireless_matter), "ACA", "EME", "ACA", 'A', alloy, 'C', advCircuit, 'E', Items.field_151079_bi, 'M', casing);

        // Solar machines
        shaped(tile(EnumWITEs.solar_compressor), "PPP", "ICI", "IMI", 'P', carbon, 'I', Items.field_151042_j, 'C', circuit, 'M', casing);
        shaped(tile(EnumWITEs.solar_crop_harvester), "PPP", "ICI", "IWI", 'P', carbon, 'I', Items.field_151042_j, 'C', circuit, 'W', Items.field_151015_O);
        shaped(tile(EnumWITEs.solar_ore_washing), "PPP", "BCB", "IMI", 'P', carbon, 'B', IC2Items.getItem("fluid_cell", null), 'C', circuit, 'I', Items.field_151042_j, 'M', casing);

        // ASP molecular transformers
        shaped(ASPIntegration.aspTiles.getItemStack(ASPTiles.wireless_molecular_transformer), "PDP", "EME", "PCP", 'P', iridium, 'D', Items.field_151045_i, 'E', Items.field_151079_bi, 'M', casing, 'C', advCircuit);
        // Combines a wireless molecular transformer with a linked energy storage, both of them
        // made by this mod.
        shaped(ASPIntegration.aspTiles.getItemStack(ASPTiles.linked_molecular_transformer), "W", "L", 'W', ASPIntegration.aspTiles.getItemStack(ASPTiles.wireless_molecular_transformer), 'L', tile(EnumWITEs.linked_energy_storage));

        // AE2
        shaped(new ItemStack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS), "ECE", " I ", 'E', Items.field_151079_bi, 'C', advCircuit, 'I', Items.field_151042_j);
        shaped(new ItemStack(ModRegistry.ITEM_WIRELESS_IMPORT_BUS), " I ", "ECE", 'E', Items.field_151079_bi, 'C', advCircuit, 'I', Items.field_151042_j);
        // The vajra field is read from the AE2 items built in preInit.
        shaped(new ItemStack(MainWI.wirelessMEVajra), "ICI", "DED", " A ", 'I', iridium, 'C', advCircuit, 'D', Items.field_151045_i, 'E', Items.field_151079_bi, 'A', alloy);

        // Items
        shaped(tile(EnumWITEs.teleportation_pedestal), "ECE", "IMI", 'E', Items.field_151079_bi, 'C', advCircuit, 'I', Items.field_151042_j, 'M', casing);
        shaped(new ItemStack(MainWI.teleporter), "EDE", "ACA", 'E', Items.field_151079_bi, 'D', Items.field_151045_i, 'A', alloy, 'C', advCircuit);
        shaped(new ItemStack(MainWI.multiBackpackCommon), "LLL", "LCL", "LLL", 'L', Items.field_151116_aA, 'C', circuit);
        shaped(new ItemStack(MainWI.multiBackpackNano), "PCP", "PLP", "PPP", 'P', carbon, 'C', advCircuit, 'L', Items.field_151116_aA);
        shaped(new ItemStack(MainWI.compositeSaber), " A ", " A ", "DCD", 'A', alloy, 'D', Items.field_151045_i, 'C', advCircuit);
        shaped(new ItemStack(MainWI.wirelessElectricCharger), "ECE", "IRI", 'E', Items.field_151079_bi, 'C', advCircuit, 'I', Items.field_151042_j, 'R', Items.field_151137_ax);
        shaped(new ItemStack(MainWI.quantumMultiChestplate), "P P", "ACA", "PPP", 'P', iridium, 'A', alloy, 'C', advCircuit);
    }

    /**
     * Returns one item of the IC2 tile block for the given enum entry; MainWI.wiTiles must already
     * be set.
     */
    private static ItemStack tile(EnumWITEs type) {
        return MainWI.wiTiles.getItemStack(type);
    }

    /**
     * Adds one shaped recipe, named after its result's registry name and metadata.
     */
    private static void shaped(ItemStack output, Object... params) {
        // Example: a result with the registry path composite_saber and metadata 0 gets the recipe
        // name cyvalin:composite_saber_0. Tile stacks all come from one block, so only their
        // metadata can keep their names apart. The null group leaves the recipe ungrouped.
        ResourceLocation item = output.func_77973_b().getRegistryName();
        GameRegistry.addShapedRecipe(new ResourceLocation("cyvalin", item.func_110623_a() + "_" + output.func_77960_j()), null, output, params);
    }
}
