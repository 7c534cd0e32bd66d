// Stand-in for IC2's BlockBase: a block that registers itself and its item.
package ic2.core.block;

import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class BlockBase extends Block {
    protected BlockBase(Object name, Material material, Class<? extends ItemBlock> itemClass) { super(material); }

    /** The item of a block, made by the item class's (Block) constructor. */
    protected static Function<Block, Item> createItemBlockSupplier(Class<? extends ItemBlock> itemClass) {
        return block -> {
            try {
                return itemClass.getConstructor(Block.class).newInstance(block);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    /** Names the block and registers it with its item. */
    protected void register(String name, ResourceLocation identifier, Function<Block, Item> itemSupplier) {
        func_149663_c(name);
        setRegistryName(identifier);
        ForgeRegistries.BLOCKS.register(this);
        Item item = itemSupplier.apply(this);
        if (item != null) {
            item.setRegistryName(identifier);
            ForgeRegistries.ITEMS.register(item);
        }
    }
}
