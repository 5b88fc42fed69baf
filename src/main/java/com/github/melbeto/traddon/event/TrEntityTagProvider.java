/*
 * Generates entity type tags for the traddon mod by adding the devastator otherworlder to
 * Tensura's HUMAN entity type tag.
 */
package com.github.melbeto.traddon.event;

import com.github.melbeto.traddon.registry.entities.TrEntities;
import com.github.manasmods.tensura.data.TensuraTags;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;

import org.jetbrains.annotations.Nullable;

public class TrEntityTagProvider extends EntityTypeTagsProvider {
    public TrEntityTagProvider(DataGenerator generator, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(generator, modId, existingFileHelper);
    }

    /**
     * Builds the provider straight from the data event, fixing the mod id to traddon and taking
     * the generator and existing-file helper from the event.
     */
    public TrEntityTagProvider(GatherDataEvent gatherDataEvent) {
        this(gatherDataEvent.getGenerator(), "traddon", gatherDataEvent.getExistingFileHelper());
    }

    @Override
    protected void m_6577_() {
        // Only this one entity type is added; further types would go into the same array.
        this.m_206424_(TensuraTags.EntityTypes.HUMAN)
                .m_126584_(
                        new EntityType[] {
                                TrEntities.DEVASTATOR_OTHERWORLDER.get()
                        });
    }
}
