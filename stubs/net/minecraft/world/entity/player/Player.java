// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.entity.player;

import io.github.manasmods.tensura.effect.template.DamageAction;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    /**
     * What the client would show in chat or over the hotbar.
     */
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /**
     * Sends the abilities to the client; there is no client here.
     */
    public void onUpdateAbilities() {
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
    }

    /**
     * The game mod first lets each active damage-action effect act on the target, then the player
     * strikes with its attack damage.
     */
    public void attack(Entity target) {
        for (MobEffectInstance instance : getActiveEffects()) {
            if (instance.getEffect().value() instanceof DamageAction action) action.onPlayerAttack(this, target);
        }
        target.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, this, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
