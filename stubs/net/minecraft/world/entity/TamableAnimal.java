// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.entity;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class TamableAnimal extends LivingEntity {
    private @Nullable UUID ownerUUID;

    protected TamableAnimal(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Taming here only records the owner; Minecraft also sets a tame flag.
     */
    public void tame(Player player) {
        setOwnerUUID(player.getUUID());
    }

    public @Nullable UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(@Nullable UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public @Nullable LivingEntity getOwner() {
        return ownerUUID != null && level().getEntity(ownerUUID) instanceof LivingEntity owner ? owner : null;
    }

    @Override
    public boolean isAlliedTo(Entity other) {
        return other.getUUID().equals(ownerUUID) || super.isAlliedTo(other);
    }

    /**
     * The game mod tells the owner's skills that a subordinate died.
     */
    @Override
    public void die(DamageSource source) {
        LivingEntity owner = getOwner();
        if (owner != null) {
            for (ManasSkillInstance instance : SkillAPI.getSkillsFrom(owner).getLearnedSkills()) {
                if (instance.getSkill() instanceof Skill skill) skill.onSubordinateDeath(instance, owner, this, source);
            }
        }
        super.die(source);
    }
}
