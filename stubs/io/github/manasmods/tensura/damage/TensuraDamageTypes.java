// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.damage;

import io.github.manasmods.tensura.data.TensuraTags;

import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public final class TensuraDamageTypes {
    public static final DamageType FEAR = new DamageType("tensura.fear", Set.of(TensuraTags.DamageTypes.ABNORMAL));
    public static final DamageType LIGHT_ELEMENTAL = new DamageType("tensura.light_elemental", Set.of(TensuraTags.DamageTypes.MAGIC));
    public static final DamageType EARTH_ELEMENTAL = new DamageType("tensura.earth_elemental", Set.of(TensuraTags.DamageTypes.MAGIC));
    public static final DamageType SEVERANCE = new DamageType("tensura.severance",
            Set.of(TensuraTags.DamageTypes.MAGIC, TensuraTags.DamageTypes.SEVERANCE));

    /**
     * A source with no entity behind it.
     */
    public static DamageSource getDamageSource(Level level, DamageType type) {
        return new DamageSource(type, null, null);
    }
}
