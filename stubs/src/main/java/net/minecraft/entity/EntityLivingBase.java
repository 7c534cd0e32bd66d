// Stand-in for Minecraft's EntityLivingBase: an entity with health and potion effects.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private final Map<Potion, PotionEffect> activePotions = new HashMap<>();
    private float health = 20.0F;

    public EntityLivingBase(World world) { super(world); }

    /** addPotionEffect */
    public void func_70690_d(PotionEffect effect) { activePotions.put(effect.func_188419_a(), effect); }

    /** removePotionEffect */
    public void func_184589_d(Potion potion) { activePotions.remove(potion); }

    /** isPotionActive */
    public boolean func_70644_a(Potion potion) { return activePotions.containsKey(potion); }

    /** attackEntityFrom */
    public boolean func_70097_a(DamageSource source, float amount) {
        // Subtracts damage directly and always returns true; Minecraft applies armor and
        // invulnerability time and may refuse the hit.
        health -= amount;
        if (health <= 0) func_70106_y();
        return true;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        activePotions.values().removeIf(e -> !e.tick());
    }
}
