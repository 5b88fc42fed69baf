/*
 * Intrinsic skill that, on a key press, throws a damaging crystal dust cloud onto the block the
 * user is looking at. Range, damage, radius, cooldown and magicule cost all come from the shared
 * skill config. Each press grants mastery, spawns the cloud, starts the cooldown and plays an
 * earth casting sound. The skill cannot be used while the user is in spiritual form.
 */
package com.github.melbeto.traddon.ability.skill.intrinsic;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.entity.magic.field.cloud.CrystalDustCloud;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.util.ObjectSelectionHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class CrystalDustSkill extends Skill {
    public CrystalDustSkill() {
        super(SkillType.INTRINSIC);
    }

    @Override
    public @Nullable ResourceLocation getSkillIcon() {
        return ResourceLocation.fromNamespaceAndPath("tensura", "textures/skill/intrinsic/blood_mist.png");
    }

    @Override
    public String getModeId(ManasSkillInstance instance, int mode) {
        // The skill has a single mode, so every mode index maps to the same id.
        return "default";
    }

    @Override
    public boolean canInteractSkill(ManasSkillInstance instance, LivingEntity entity) {
        // Spiritual form blocks use outright; otherwise the parent class decides.
        return TensuraStorages.getExistenceFrom(entity).isSpiritualForm() ? false : super.canInteractSkill(instance, entity);
    }

    @Override
    public int getModes(ManasSkillInstance instance) {
        return 1;
    }

    @Override
    public double getMagiculeCost(LivingEntity entity, ManasSkillInstance instance, int mode){
        // The cost is flat: it does not change with mode or with the user.
        return CONFIG.magiculeCost;
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
        Level level = entity.level();
        // The ray ignores fluids, so aiming at water targets the block beneath or behind it, up to
        // the configured range.
        BlockHitResult result = ObjectSelectionHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, CONFIG.dustRange);
        BlockPos pos = result.getBlockPos();
        // Mastery is granted on every press, before the cloud exists, so it does not depend on the
        // cloud hitting anything.
        instance.addMasteryPoint(entity);

        CrystalDustCloud dust = new CrystalDustCloud(entity.level(), entity);
        dust.setDamage(CONFIG.dustDamage);
        dust.setSize(CONFIG.dustRadius);
        dust.setHeight(1f);
        // Links the cloud to its caster, skill and mode, presumably so its damage is credited to
        // the user.
        dust.setSkill(entity, instance, this, mode);

        // Centres the cloud on the block in X and Z and raises it one block, so it sits on top of
        // the targeted block rather than inside it.
        dust.setPos(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5);
        level.addFreshEntity(dust);

        entity.swing(InteractionHand.MAIN_HAND, true);
        instance.setCoolDown(CONFIG.dustCooldown, mode);
        instance.markDirty();
        // With a null player the sound goes to everyone nearby, the caster included.
        level.playSound((Player) null, entity.getX(), entity.getY(), entity.getZ(),
                TensuraSoundEvents.CAST_EARTH.get(), SoundSource.PLAYERS, 1f, 1f);
    }

    /**
     * Looked up once when the class loads; its fields are then read each time the skill is used.
     */
    private static final TrAddonSkillConfig.CrystalDust CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).CrystalDust;
}
