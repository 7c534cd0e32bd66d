/*
 * Tests the composite saber's enchantment screen, which opens on a sneaking use. Its buttons
 * switch enchantments on and off and level them up or down, paid for from the saber's own charge.
 * Each step is charged or refused, and the tests check the charge and levels that result.
 */
package ru.cyvalin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.gui.items.GuiCompositeSaber;

class SaberTest {
    @BeforeEach
    void reset() {
        Kit.reset();
    }

    static ItemStack openSaber(double eu) {
        ItemStack saber = Kit.charged(MainWI.compositeSaber, eu);
        Play.hold(saber);
        Kit.use(true);
        return saber;
    }

    @Test
    void sneakUseOpensTheScreenWhoseButtonsSwitchAndLevelItsEnchantmentsForEUWhileItHoldsFourHundred() {
        ItemStack saber = openSaber(1_000);
        assertTrue(Play.screen() instanceof GuiCompositeSaber);
        Kit.press(12, 16, 0); // Looting on: 200 EU
        Kit.press(98, 17, 0); // its level up: 150 EU
        assertEquals(650, Kit.charge(saber));
        Kit.press(111, 17, 0); // its level down: free
        Kit.press(12, 33, 0); // Sharpness on
        Kit.press(12, 50, 0); // Knockback on: 250 EU left
        // Only 250 EU remain, below the four hundred the test name requires, so neither this press
        // nor the next changes anything.
        Kit.press(12, 67, 0); // Fire Aspect: too little charge
        Kit.press(98, 34, 0); // Sharpness up: too little charge
        Kit.press(12, 16, 0); // Looting off: free
        assertEquals(250, Kit.charge(saber));
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("Looting: n/a", "Sharpness: 1", "Knockback: 1", "Fire Aspect: n/a")));
    }

    @Test
    void levelsStayBetweenOneAndSixAndTheStepThatReachesSixIsFree() {
        ItemStack saber = openSaber(10_000);
        Kit.press(12, 67, 0); // Fire Aspect on: 200 EU
        // Levels 2 to 5 cost 150 EU each; the step to 6 and the press made at 6 are free, so the
        // total is 200 + 4 × 150.
        for (int i = 0; i < 6; i++) Kit.press(98, 68, 0); // 2, 3, 4, 5 for 150 EU each; 6 and 6 free
        assertEquals(6, EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, saber));
        assertEquals(10_000 - 200 - 4 * 150, Kit.charge(saber));
        // Seven presses down from 6 stop at level 1 and do not switch the enchantment off.
        for (int i = 0; i < 7; i++) Kit.press(111, 68, 0);
        assertEquals(1, EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, saber));
    }
}
