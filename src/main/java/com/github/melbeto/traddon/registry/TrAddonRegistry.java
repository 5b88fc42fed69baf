/*
 * Calls each addon registry's init in a fixed order: mob effects, unique skills, intrinsic skills,
 * races, then the misc entity types.
 */
package com.github.melbeto.traddon.registry;

import com.github.melbeto.traddon.registry.effect.TrAddonMobEffects;
import com.github.melbeto.traddon.registry.entity.TrAddonMiscEntityTypes;
import com.github.melbeto.traddon.registry.race.TrAddonRaces;
import com.github.melbeto.traddon.registry.skill.TrAddonIntrinsicSkills;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

public class TrAddonRegistry {
    public static void init() {
        TrAddonMobEffects.init();
        TrAddonUniqueSkills.init();
        TrAddonIntrinsicSkills.init();
        TrAddonRaces.init();
        TrAddonMiscEntityTypes.init();
    }
}
