package com.github.melbeto.traddon.registry.skill;

import com.github.melbeto.traddon.ability.skill.unique.DevastatorSkill;
import com.github.melbeto.traddon.ability.skill.unique.ResonantCoreSkill;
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
     * Class loading runs the field initialisers and the static block before this body, so all
     * three skills are queued first.
     */
    public static void init(){
        SKILLS.register();
    }
    // Registers the specified skill to the deferred register
    public static final RegistrySupplier<ManasSkill> DEVASTATOR;
    public static final RegistrySupplier<ManasSkill> RESONANT_CORE = SKILLS.register("resonant_core", ResonantCoreSkill::new);
    public static final RegistrySupplier<ManasSkill> TOTAL_REFLECTION = SKILLS.register("total_reflection", TotalReflectionSkill::new);

    static {
        // Static initialisers run in textual order, so this registration is queued after
        // RESONANT_CORE and TOTAL_REFLECTION.
        DEVASTATOR = SKILLS.register("devastator", DevastatorSkill::new);
    }

}
