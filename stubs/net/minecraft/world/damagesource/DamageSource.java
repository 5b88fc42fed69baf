// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final DamageType type;
    private final @Nullable Entity directEntity;
    private final @Nullable Entity causingEntity;

    public DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /**
     * The entity responsible for the damage, such as the shooter of a projectile.
     */
    public @Nullable Entity getEntity() {
        return causingEntity;
    }

    public @Nullable Entity getDirectEntity() {
        return directEntity;
    }

    public String getMsgId() {
        return type.msgId();
    }

    public boolean is(TagKey<DamageType> tag) {
        return type.tags().contains(tag);
    }
}
