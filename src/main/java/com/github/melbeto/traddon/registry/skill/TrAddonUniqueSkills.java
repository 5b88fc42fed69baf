package com.github.melbeto.traddon.registry.skill;

import com.github.melbeto.traddon.ability.skill.unique.DevastatorSkill;
import com.github.melbeto.traddon.ability.skill.unique.NecromancerSkill;
import com.github.melbeto.traddon.ability.skill.unique.OriginSkill;
import com.github.melbeto.traddon.ability.skill.unique.ResonantCoreSkill;
import com.github.melbeto.traddon.ability.skill.unique.SilentiumSkill;
import com.github.melbeto.traddon.ability.skill.unique.SpatialSamuraiSkill;
import com.github.melbeto.traddon.ability.skill.unique.TotalReflectionSkill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;

/**
 * This uses the same namespace and registry as TrAddonIntrinsicSkills, so its ids must not repeat
 * there.
 */
public class TrAddonUniqueSkills {
    // Creates a new Deferred Register for the addon's skills
    private static final DeferredRegister<ManasSkill> SKILLS = DeferredRegister.create("traddon", SkillAPI.getSkillRegistryKey());
    /**
     * Class loading runs the field initialisers and the static block before this body, so every
     * skill is queued first.
     */
    public static void init(){
        SKILLS.register();
    }
    // Registers the specified skill to the deferred register
    public static final RegistrySupplier<ManasSkill> DEVASTATOR;
    public static final RegistrySupplier<ManasSkill> RESONANT_CORE = SKILLS.register("resonant_core", ResonantCoreSkill::new);
    public static final RegistrySupplier<ManasSkill> TOTAL_REFLECTION = SKILLS.register("total_reflection", TotalReflectionSkill::new);
    public static final RegistrySupplier<ManasSkill> SILENTIUM = SKILLS.register("silentium", SilentiumSkill::new);
    public static final RegistrySupplier<ManasSkill> SPATIAL_SAMURAI = SKILLS.register("spatial_samurai", SpatialSamuraiSkill::new);
    public static final RegistrySupplier<ManasSkill> ORIGIN = SKILLS.register("origin", OriginSkill::new);
    public static final RegistrySupplier<ManasSkill> NECROMANCER = SKILLS.register("necromancer", NecromancerSkill::new);

    static {
        // Static initialisers run in textual order, so this registration is queued after the
        // fields above.
        DEVASTATOR = SKILLS.register("devastator", DevastatorSkill::new);
    }

}
