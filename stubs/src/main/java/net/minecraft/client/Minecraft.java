// Stand-in for Minecraft's client: in the one-process host it holds the player, the world and the screen shown, and draws nothing.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** player */
    public EntityPlayer field_71439_g;
    /** world */
    public World field_71441_e;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    /** ingameGUI */
    public final GuiIngame field_71456_v = new GuiIngame();
    /** gameSettings */
    public final GameSettings field_71474_y = new GameSettings();
    /** effectRenderer */
    public final ParticleManager field_71452_i = new ParticleManager();
    /** inGameHasFocus */
    public boolean field_71415_G = true;
    /** displayWidth, displayHeight */
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    private final TextureManager textureManager = new TextureManager();
    private final RenderManager renderManager = new RenderManager();
    private final RenderItem renderItem = new RenderItem();

    /** getMinecraft */
    public static Minecraft func_71410_x() { return INSTANCE; }

    /** isGuiEnabled */
    public static boolean func_71382_s() { return true; }

    /** getTextureManager */
    public TextureManager func_110434_K() { return textureManager; }

    /** getRenderManager */
    public RenderManager func_175598_ae() { return renderManager; }

    /** getRenderItem */
    public RenderItem func_175599_af() { return renderItem; }

    /** displayGuiScreen: the old screen is closed, the new one laid out at the display's GUI size. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
    }
}
