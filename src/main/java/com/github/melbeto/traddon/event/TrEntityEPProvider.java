/*
 * Generates EP data JSON for the addon's entities at data-gathering time, under the generator's
 * entity/ep folder. run hands the output consumer to traddonMob, which builds one EntityEPCount
 * entry for the devastator otherworlder and writes it through buildJson.
 */
package com.github.melbeto.traddon.event;

import com.github.melbeto.traddon.registry.entities.TrEntities;
import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.data.gen.CustomDataProvider;
import com.github.manasmods.tensura.data.pack.EntityEPCount;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.data.event.GatherDataEvent;

public class TrEntityEPProvider extends CustomDataProvider {
    public TrEntityEPProvider(GatherDataEvent gatherDataEvent) {
        super("entity/ep", gatherDataEvent.getGenerator());
    }

    @Override
    public String m_6055_() {
        return "Traddon Entity EP";
    }

    /**
     * Entries reach the provider's output only through the consumer that run passes on.
     */
    protected void run(BiConsumer<ResourceLocation, Supplier<JsonElement>> biConsumer) {
        traddonMob(biConsumer);
    }

    protected static void traddonMob(BiConsumer<ResourceLocation, Supplier<JsonElement>> biConsumer) {
        // The skill list holds only the DEVASTATOR id. It is passed whole to EntityEPCount.of with
        // the numbers 70000 and 80000.
        List<ResourceLocation> devastatorOtherworlderSkills = new ArrayList<>();
        devastatorOtherworlderSkills.add(TrSkills.DEVASTATOR);
        EntityEPCount.of(EntityType.m_20613_(TrEntities.DEVASTATOR_OTHERWORLDER.get()),
                70000,
                80000,
                devastatorOtherworlderSkills)
                .buildJson(biConsumer);
    }
}
