/*
 * Implements a unique skill that spends stored soul points to summon Barghest minions and, while
 * toggled, turns them into flat stat bonuses. Soul points live in the entity's existence storage,
 * and getSouls reads them divided by 100. Toggling on turns that count into armor, attack, speed
 * and spiritual-health modifiers under one shared identifier, and onTick rebuilds them when the
 * count changes. Pressing the key spawns one or three tamed minions and charges soul points for
 * each. A mastered owner gets stronger minions and part of the soul points back when one dies.
 */
package com.github.melbeto.traddon.ability.skill.unique;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.entity.monster.BarghestEntity;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.registry.entity.MonsterEntityTypes;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.util.EnergyHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NecromancerSkill extends Skill {
    public static final TrAddonSkillConfig.Necromancer CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).necromancer;
    /**
     * One identifier keys every modifier this skill adds, on the owner and on minions alike, so
     * addOrReplace overwrites and removeModifier clears them by this key alone.
     */
    protected static final ResourceLocation NECROMANCER = ResourceLocation.fromNamespaceAndPath("traddon", "necromancer");

    public NecromancerSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public double getDefaultAcquiringMagiculeCost() {
        return CONFIG.mpAcquirement;
    }

    @Override
    public double getMagiculeCost(LivingEntity livingEntity, ManasSkillInstance instance, int mode) {
        // Mode 1 summons three, so it costs three times the single price; summonCost 10 gives 10
        // and 30.
        return mode == 0 ? CONFIG.summonCost : (CONFIG.summonCost*3);
    }

    @Override
    public String getModeId(ManasSkillInstance instance, int mode) {
        return switch (mode) {
            case 0 -> "necromancer.summon";
            case 1 -> "necromancer.summon_3";
            default -> super.getModeId(instance, mode);
        };
    }

    @Override
    public int nextMode(LivingEntity entity, ManasSkillInstance instance, int mode, boolean reverse) {
        // Flips between the two modes and ignores reverse.
        return mode == 0 ? 1 : 0;
    }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity livingEntity) {
        // Any mastery of zero or more allows toggling.
        return instance.getMastery() >= 0;
    }

    @Override
    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
        // Only player owners tick.
        return instance.isToggled() && entity instanceof Player;
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
        // Counts every Barghest in a box grown by 50 on each side, regardless of owner.
        int nearBarghests = entity.getCommandSenderWorld()
                .getEntitiesOfClass(BarghestEntity.class,
                        entity.getBoundingBox().inflate(50.0)).size();
        // The cap is enforced only for players; a non-player owner over the cap falls through to
        // the soul check.
        if (nearBarghests >= CONFIG.maxMinions && entity instanceof Player player) {
            player.displayClientMessage(Component.translatable("traddon.skill.necromancer.too_many_undead")
                    .setStyle(Style.EMPTY.withColor(ChatFormatting.DARK_PURPLE)), false);
            return;
        }
        // The gate compares souls, which are soul points divided by 100, with the getSoulCost
        // soul points of each minion the mode summons. With summonCost 5, mode 0 needs 5000 soul
        // points and mode 1 needs 15000.
        if (getSouls(entity) >= getSoulCost() / 100 * (mode == 0 ? 1 : 3)) {
            if (!EnergyHelper.isOutOfEnergy(entity, instance, mode)) {
                // Mode 0 summons one minion; any other mode summons three.
                summonUndead(instance, entity, (mode == 0 ? 1 : 3));
            }
        } else if (entity instanceof Player player) {
            player.displayClientMessage(Component.translatable("traddon.skill.necromancer.no_souls")
                    .setStyle(Style.EMPTY.withColor(ChatFormatting.DARK_PURPLE)), false);
        }
    }

    @Override
    public int getModes(ManasSkillInstance instance) {
        return 2;
    }

    /**
     * Maps modes 0 and 1 to translated names and every other value to an empty component.
     */
    public Component getModeName(int mode) {
        MutableComponent name;
        switch(mode) {
            case 0:
                name = Component.translatable("traddon.skill.mode.necromancer.summon");
                break;
            case 1:
                name = Component.translatable("traddon.skill.mode.necromancer.summon_3");
                break;
            default:
                name = Component.empty();
        }

        return name;
    }

    @Override
    public void onToggleOn(ManasSkillInstance instance, LivingEntity entity) {
        // The soul count is read once, and all four bonuses below are computed from that single
        // value.
        double souls = getSouls(entity);
        AttributeInstance armor = entity.getAttribute(Attributes.ARMOR);
        if (armor != null) {
            AttributeModifier armorModifier = new AttributeModifier(NECROMANCER,
                    getArmor(souls), AttributeModifier.Operation.ADD_VALUE);
            armor.addOrReplacePermanentModifier(armorModifier);
        }
        AttributeInstance damage = entity.getAttribute(Attributes.ATTACK_DAMAGE);
        if (damage != null) {
            // Mastery doubles only the attack bonus.
            damage.addOrReplacePermanentModifier(new AttributeModifier(NECROMANCER,
                    instance.isMastered(entity) ?
                            getAttack(souls) * 2 : getAttack(souls),
                    AttributeModifier.Operation.ADD_VALUE));
        }

        AttributeInstance speed = entity.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) {
            // getSpeed's result is divided again by 100 here. For example, 1000 souls gives 0.1
            // from getSpeed and 0.001 added movement speed.
            speed.addOrReplacePermanentModifier(new AttributeModifier(NECROMANCER,
                    getSpeed(souls) / 100, AttributeModifier.Operation.ADD_VALUE));
        }

        AttributeInstance shp = entity.getAttribute(TensuraAttributes.MAX_SPIRITUAL_HEALTH);
        if (shp != null) {
            shp.addOrReplacePermanentModifier(new AttributeModifier(NECROMANCER,
                    getShp(souls), AttributeModifier.Operation.ADD_VALUE));
        }
    }

    /**
     * Integer division: 2550 soul points read as 25 souls, and an entity without existence storage
     * reads as 0.
     */
    public int getSouls(LivingEntity entity) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        return existence != null ? existence.getSoulPoints() / 100 : 0;
    }

    @Override
    public void onToggleOff(ManasSkillInstance instance, LivingEntity entity) {
        // Removes by identifier only, so attributes that carry no modifier are left as they are;
        // modifiers on minions belong to other entities and stay.
        AttributeInstance armor = entity.getAttribute(Attributes.ARMOR);
        if (armor!= null) {
            armor.removeModifier(NECROMANCER);
        }

        AttributeInstance damage = entity.getAttribute(Attributes.ATTACK_DAMAGE);
        if (damage != null) {
            damage.removeModifier(NECROMANCER);
        }

        AttributeInstance speed = entity.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) {
            speed.removeModifier(NECROMANCER);
        }

        AttributeInstance shp = entity.getAttribute(TensuraAttributes.MAX_SPIRITUAL_HEALTH);
        if (shp != null) {
            shp.removeModifier(NECROMANCER);
        }
    }

    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        if (instance.isToggled() && entity instanceof Player) {
            AttributeInstance shp = entity.getAttribute(TensuraAttributes.MAX_SPIRITUAL_HEALTH);
            //Reapply the modifiers when the soul count no longer matches them
            if (shp.getModifier(NECROMANCER) != null &&
                    shp.getModifier(NECROMANCER).amount() != getShp(getSouls(entity))) {
                // Going through the instance's off and on hooks rebuilds all four modifiers from
                // the current soul count, not only spiritual health.
                instance.onToggleOff(entity);
                instance.onToggleOn(entity);
            }
            //Regenerate the owner while one of its undead nearby is hurt
            for (LivingEntity livingEntity : entity.getCommandSenderWorld()
                    .getEntitiesOfClass(LivingEntity.class, entity.getBoundingBox().inflate(15.0))) {
                // Only Barghests whose owner UUID equals this entity's count. Each hurt one
                // re-adds 240 ticks of regeneration on every tick, at amplifier 1 when mastered.
                if (livingEntity instanceof BarghestEntity undead) {
                    if (entity.getUUID().equals(undead.getOwnerUUID()) &&
                            livingEntity.getHealth() < livingEntity.getMaxHealth()) {
                        entity.addEffect(new MobEffectInstance(
                                TensuraMobEffects.getReference(TensuraMobEffects.SELF_REGENERATION),
                                240, (instance.isMastered(entity) ? 1 : 0),
                                false, false, false));
                    }
                }
            }
        }
    }

    /**
     * Each minion is charged separately, so a three-minion summon costs three times getSoulCost.
     */
    public void summonUndead(ManasSkillInstance instance, LivingEntity entity, int amount) {
        Level level = entity.level();
        EntityType<BarghestEntity> barghestType = MonsterEntityTypes.BARGHEST.get();

        for(int i = 0; i < amount; ++i) {
            //Consume soul points
            IExistence existence = TensuraStorages.getExistenceFrom(entity);
            if (existence != null) {
                existence.setSoulPoints(existence.getSoulPoints() - getSoulCost());
            }
            BarghestEntity barghest = new BarghestEntity(barghestType, level);
            // Places each minion at a random offset of up to 5 blocks on X and Z, at the owner's
            // Y, facing the owner's head yaw.
            barghest.moveTo(entity.getX() + (Math.random() - 0.5) * 10.0, entity.getY(), entity.getZ() + (Math.random() - 0.5) * 10.0, entity.getYHeadRot(), 0.0F);
            level.addFreshEntity(barghest);
            // Only a Player owner tames. setOwnerUUID records the same owner UUID that onTick
            // matches against.
            if (entity instanceof Player player) barghest.tame(player);
            barghest.setOwnerUUID(entity.getUUID());
            if (instance.isMastered(entity)) {
                // A mastered owner gives each minion 8000 EP plus flat config bonuses to attack,
                // health, speed and armor, all under the shared identifier.
                TensuraStorages.getExistenceFrom(barghest).setEP(8000);

                AttributeInstance damage = barghest.getAttribute(Attributes.ATTACK_DAMAGE);
                if (damage != null)
                    damage.addOrReplacePermanentModifier(new AttributeModifier(NECROMANCER, CONFIG.minionAttackDamage,
                            AttributeModifier.Operation.ADD_VALUE));
                AttributeInstance health = barghest.getAttribute(Attributes.MAX_HEALTH);
                if (health != null)
                    health.addOrReplacePermanentModifier(new AttributeModifier(NECROMANCER, CONFIG.minionHealth,
                            AttributeModifier.Operation.ADD_VALUE));
                AttributeInstance speed = barghest.getAttribute(Attributes.MOVEMENT_SPEED);
                if (speed != null)
                    speed.addOrReplacePermanentModifier(new AttributeModifier(NECROMANCER, CONFIG.minionSpeed,
                            AttributeModifier.Operation.ADD_VALUE));
                AttributeInstance armor = barghest.getAttribute(Attributes.ARMOR);
                if (armor != null)
                    armor.addOrReplacePermanentModifier(new AttributeModifier(NECROMANCER, CONFIG.minionArmor,
                            AttributeModifier.Operation.ADD_VALUE));
            }
            // Mastery is earned per minion, so a three-minion summon gives three points.
            this.addMasteryPoint(instance, entity);
        }

        // Each summon adds 10 to mode 1's cooldown, or 5 once mastered.
        if (!instance.isMastered(entity)) {
            instance.setCoolDown(instance.getCoolDown(1) + 10, 1);
        } else {
            instance.setCoolDown(instance.getCoolDown(1) + 5, 1);
        }

    }

    @Override
    public void onSubordinateDeath(ManasSkillInstance instance, LivingEntity owner, LivingEntity subordinate, DamageSource source) {
        // Refunds only when the skill is toggled, the owner has mastered it, and the dead
        // subordinate is a Barghest.
        if (!instance.isToggled() || !instance.isMastered(owner) ||
                !(subordinate instanceof BarghestEntity)) return;

        IExistence existence = TensuraStorages.getExistenceFrom(owner);
        if (existence != null) {
            // The refund is getSoulCost times summonedDeathSoulReturn, truncated to an int; a cost
            // of 5000 with a return of 0.25 gives back 1250 soul points.
            existence.setSoulPoints(existence.getSoulPoints() + (int) ((getSoulCost()) * CONFIG.summonedDeathSoulReturn));
        }
        // Each qualifying death also takes 10 off mode 1's cooldown.
        instance.setCoolDown(instance.getCoolDown(1) - 10, 1);
    }

    @Override
    public void onScroll(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        // A missing tag reads as 0, so the stored amount cycles 1 to 5 and wraps from 5 back to 1.
        // The message shows the stored value.
        int summonAmount = tag.getInt("summonAmount");
        if (summonAmount < 5) {
            tag.putInt("summonAmount", summonAmount + 1);
        }
        else {
            tag.putInt("summonAmount", 1);
        }
        if (entity instanceof Player player) {
            player.displayClientMessage(
                    Component.translatable("traddon.skill.summon_amount", tag.getInt("summonAmount"), new Object[0])
                            .setStyle(Style.EMPTY.withColor(ChatFormatting.DARK_AQUA)), true);
        }
        instance.markDirty();
    }

    public int getSoulCost() {
        // Soul points per minion, a thousand times the config summon cost.
        return 1000* CONFIG.summonCost;
    }

    /**
     * Each bonus grows linearly with souls up to 5000, and each cap equals the linear value at
     * 5000, so the bonuses stop growing there without a jump. For example, 1000 souls gives 5
     * armor, 4 attack, 0.1 speed and 500 spiritual health.
     */
    public static double getArmor(double souls) {
        return (souls >= 5000.0) ? 25.0 : souls / 200.0;
    }

    public static double getAttack(double souls) {
        return (souls >= 5000.0) ? 20.0 : souls / 250.0;
    }

    public static double getSpeed(double souls) {
        // The division by 20 applies to both branches, so the cap is 0.5 before onToggleOn divides
        // by 100.
        return ((souls >= 5000.0) ? 10.0 : souls / 500.0) / 20;
    }

    public static double getShp(double souls) {
        // souls is a double, so souls / 2 keeps halves such as 1500.5, which onTick's exact
        // comparison relies on.
        return (souls >= 5000.0) ? 2500.0 : souls / 2;
    }
}
