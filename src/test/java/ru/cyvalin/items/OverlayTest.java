/*
 * Checks the on-screen overlay by posting a render tick event and reading back the text and
 * colours the font recorded. It shows the held vajra's or charger's charge as a percentage, the
 * player's height, and the EU of the chestplate worn in armour slot 2.
 */
package ru.cyvalin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ic2.api.item.ElectricItem;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;

class OverlayTest {
    @BeforeEach
    void reset() {
        Kit.reset();
    }

    static List<String> render() {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        // Both records are cleared so the list returned holds only what this one render drew.
        font.drawn.clear();
        font.colors.clear();
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 0.0F));
        return font.drawn;
    }

    @Test
    void itShowsTheHeldVajraOrChargerChargeInColourBandsTheVajraHeightAndTheWornChestplateEU() {
        ItemStack vajra = new ItemStack(MainWI.wirelessMEVajra);
        Play.hold(Kit.charged(MainWI.wirelessMEVajra, ElectricItem.manager.getMaxCharge(vajra) * 0.746));
        Play.player.func_70634_a(0.5D, 70.4D, 0.5D);
        Play.player.field_71071_by.field_70460_b.set(2, Kit.charged(MainWI.quantumMultiChestplate, 1_234_567));
        // The order is the held item's charge, then the height, then the chestplate's EU. 74.6 %
        // is printed as 75 % and height 70.4 as 70.
        assertEquals(Arrays.asList("75 %", "Y: 70", "1,234,567 EU"), render());
        assertEquals(16777045, Kit.color("75 %")); // yellow: 74.6 is under 75

        Play.hold(Kit.charged(MainWI.wirelessElectricCharger, 24_000_000));
        Play.player.field_71071_by.field_70460_b.set(2, ItemStack.field_190927_a);
        // With 24,000,000 of the full 100,000,000 charge the charger shows 24 %, and the empty
        // chest slot drops the EU line.
        assertEquals(Arrays.asList("24 %"), render());
        assertEquals(16733525, Kit.color("24 %"));
    }
}
