/*
 * An IC2-based casing block that registers itself with IC2 in its constructor under the id
 * cyvalin:iridium_machine_casing, using IC2's standard item block. It then sets hardness 5 and
 * resistance 10, the sound type and the mod's creative tab.
 */
package ru.cyvalin.blocks;

import ic2.core.block.BlockBase;
import ic2.core.item.block.ItemBlockIC2;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

import ru.cyvalin.MainWI;

public class BlockIridiumMachineCasing extends BlockBase {
	
	public static final String NAME = "iridium_machine_casing";
	/**
	 * Namespace "cyvalin"; the path is always NAME.
	 */
	public static final ResourceLocation ID = new ResourceLocation("cyvalin", BlockIridiumMachineCasing.NAME);
	
    public BlockIridiumMachineCasing() {
        super(null, Material.field_151573_f, ItemBlockIC2.class);
        // Registration happens in the constructor, so creating the block is enough to register it.
        this.register(BlockIridiumMachineCasing.NAME, BlockIridiumMachineCasing.ID, createItemBlockSupplier(ItemBlockIC2.class));
        this.func_149711_c(5.0F);
        this.func_149752_b(10.0F);
        this.func_149672_a(SoundType.field_185852_e);
        this.func_149647_a(MainWI.tab);
    }

    /**
     * Returns a fixed translation key that does not use the "cyvalin" namespace or NAME.
     */
    @Override
    public String func_149739_a() {
        return "block.wi.iridium_machine_casing";
    }
}
