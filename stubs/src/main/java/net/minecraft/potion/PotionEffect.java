// Stand-in for Minecraft's PotionEffect: a potion with a duration and amplifier.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private final int amplifier;

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getPotion */
    public Potion func_188419_a() { return potion; }

    /** Host: counts one tick down; false once it has run out. */
    public boolean tick() { return --duration > 0; }
}
