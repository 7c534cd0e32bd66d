package ru.cyvalin.container;

import ic2.core.ContainerBase;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;

import ru.cyvalin.tileentities.asp.TileLinkedMolecularTransformer;

/**
 * GUI container for the linked molecular transformer. It extends the plain IC2 base container, so
 * it places the player inventory itself on a 21-pixel grid below the input and output slots. It
 * also names the tile fields to sync.
 */
public class ContainerLinkedMolecularTransformer extends ContainerBase<TileLinkedMolecularTransformer> {

    public ContainerLinkedMolecularTransformer(EntityPlayer player, TileLinkedMolecularTransformer base) {
        super(base);

        // Слот входного ресурса
        this.func_75146_a(new SlotInvSlot(base.inputSlot, 0, 20, 46));

        // Слот выходного ресурса
        this.func_75146_a(new SlotInvSlot(base.outputSlot, 0, 20, 89));

        // Основной инвентарь игрока (3 ряда)
        for (int y = 0; y < 3; ++y) {
            // Main inventory indices run 9 to 35 because 0 to 8 are the hotbar; for example y 1, x
            // 2 gives index 20 at pixel (60, 140).
            for (int x = 0; x < 9; ++x) {
                this.func_75146_a(new Slot(
                        player.field_71071_by,
                        x + y * 9 + 9,
                        18 + x * 21,
                        119 + y * 21
                ));
            }
        }

        // Хотбар игрока
        for (int x = 0; x < 9; ++x) {
            // Hotbar indices 0 to 8 sit at y 186, 25 pixels below the last main row at 161.
            this.func_75146_a(new Slot(
                    player.field_71071_by,
                    x,
                    18 + x * 21,
                    186
            ));
        }
    }

	/**
	 * Syncs the input and output activity, the required and accumulated EU, owner, on flag,
	 * threshold flag and GUI energy.
	 */
	@Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("activeInput");
        ret.add("activeOutput");
    	ret.add("requiredEU");
    	ret.add("progressEU");
    	ret.add("owner");
    	ret.add("isOn");
    	ret.add("thresholdEnabled");
    	ret.add("guiEnergy");
        return ret;
    }
}
