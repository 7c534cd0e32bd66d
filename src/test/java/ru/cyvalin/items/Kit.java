package ru.cyvalin.items;

import ic2.api.item.ElectricItem;
import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.util.Keyboard.Key;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import ru.cyvalin.Play;

/** What the item tests share: charged stacks, keys, clicks and text of the open screen. */
final class Kit {
    /** A tool of another mod: 100 uses, mended with iron; nine iron ingots in a grid make it. */
    static final Item TOOL = new Item() {
        @Override
        public boolean func_82789_a(ItemStack toRepair, ItemStack repair) { return repair.func_77973_b() == Items.field_151042_j; }
    }.func_77656_e(100).func_77625_d(1);

    static {
        TOOL.setRegistryName("othermod", "tool");
        ForgeRegistries.ITEMS.register(TOOL);
        GameRegistry.addShapedRecipe(TOOL.getRegistryName(), null, new ItemStack(TOOL), "III", "III", "III", 'I', Items.field_151042_j);
    }

    private Kit() { }

    /** Boots, clears the player, and lets go of IC2's keys. */
    static void reset() {
        Play.reset();
        key(Key.modeSwitch, false);
        key(Key.alt, false);
    }

    static void key(Key key, boolean down) { IC2.keyboard.setKeyDown(Play.player, key, down); }

    static ItemStack charged(Item item, double eu) {
        ItemStack stack = new ItemStack(item);
        ElectricItem.manager.charge(stack, eu, Integer.MAX_VALUE, true, false);
        return stack;
    }

    static double charge(ItemStack stack) { return ElectricItem.manager.getCharge(stack); }

    static ItemStack ingots(int count) { return new ItemStack(Items.field_151042_j, count); }

    /** Right-clicks the held item in the air, sneaking or not. */
    static void use(boolean sneak) {
        Play.player.func_70095_a(sneak);
        Play.use();
        Play.player.func_70095_a(false);
    }

    /** Puts a stack on the cursor and clicks a point of the open screen with it. */
    static void put(ItemStack stack, int x, int y, int button) {
        Play.player.field_71071_by.func_70437_b(stack);
        press(x, y, button);
    }

    static ItemStack cursor() { return Play.player.field_71071_by.func_70445_o(); }

    /** A click on the open screen, at a point of its panel. */
    static void press(int x, int y, int button) {
        GuiIC2<?> gui = Play.screen();
        gui.click(gui.getGuiLeft() + x, gui.getGuiTop() + y, button);
    }

    /** The text the open screen draws with the mouse at a point of its panel. */
    static List<String> draw(int x, int y) {
        GuiIC2<?> gui = Play.screen();
        Minecraft.func_71410_x().field_71466_p.colors.clear();
        return Play.draw(gui.getGuiLeft() + x, gui.getGuiTop() + y);
    }

    /** The colour the last draw gave a text. */
    static int color(String text) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        return font.colors.get(font.drawn.indexOf(text));
    }

    /** The last chat message the player got, as its key or text. */
    static String lastChat() {
        List<ITextComponent> chat = Play.player.chat;
        return chat.get(chat.size() - 1).func_150260_c();
    }
}
