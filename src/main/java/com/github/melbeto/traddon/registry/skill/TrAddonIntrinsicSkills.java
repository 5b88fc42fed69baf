/*
 * Queues three intrinsic skills in a deferred skill register under the "traddon" namespace and
 * keeps a supplier for each; init must be called to hand the queued entries to the skill registry.
 */
package com.github.melbeto.traddon.registry.skill;

import com.github.melbeto.traddon.ability.skill.intrinsic.CrystalDustSkill;
import com.github.melbeto.traddon.ability.skill.intrinsic.PhotonBladeSkill;
import com.github.melbeto.traddon.ability.skill.intrinsic.RefractiveShellSkill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;

public class TrAddonIntrinsicSkills {
    // Creates a new Deferred Register for the addon's skills
    private static final DeferredRegister<ManasSkill> SKILLS = DeferredRegister.create("traddon", SkillAPI.getSkillRegistryKey());

    /**
     * Class initialisation runs every static field initialiser, queuing all three skills, before
     * this body runs, so one init call submits them all.
     */
    public static void init() {
        SKILLS.register();
    }

    // Registers the specified skill to the deferred register
    public static final RegistrySupplier<ManasSkill> CRYSTAL_DUST = SKILLS.register("crystal_dust", CrystalDustSkill::new);
    public static final RegistrySupplier<ManasSkill> REFRACTIVE_SHELL = SKILLS.register("refractive_shell", RefractiveShellSkill::new);
    public static final RegistrySupplier<ManasSkill> PHOTON_BLADE = SKILLS.register("photon_blade", PhotonBladeSkill::new);
}
