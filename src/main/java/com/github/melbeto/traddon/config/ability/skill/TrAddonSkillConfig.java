/*
 * Holds the addon's skill settings in one ManasConfig, stored under the name "traddon/skills".
 * Each public field is one ManasSubConfig section, and each section's fields hold its defaults.
 * Skill, entity and race code reads these values through
 * ConfigRegistry.getConfig(TrAddonSkillConfig.class), as CrystalDustTest and DevastatorTest do.
 */
package com.github.melbeto.traddon.config.ability.skill;

import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;

/**
 * One section per skill; cooldowns and durations are in ticks.
 */
public class TrAddonSkillConfig extends ManasConfig {
    /**
     * Crystal Dust: each cloud pulse deals dustDamage, and dustRadius is the horizontal reach from
     * the cloud's centre. CrystalDustTest places a mob exactly dustRadius away (hit) and another
     * 0.5 further out (not hit). Each cast sets the skill's cooldown to dustCooldown.
     */
    public CrystalDust CrystalDust = new CrystalDust();
    public PhotonBlade PhotonBlade = new PhotonBlade();
    public RefractiveShell RefractiveShell = new RefractiveShell();
    public Devastator devastator = new Devastator();
    public ResonantCore ResonantCore = new ResonantCore();
    public Silentium silentium = new Silentium();
    public SpatialSamurai spatialSamurai = new SpatialSamurai();
    public Origin origin = new Origin();
    public Necromancer necromancer = new Necromancer();

    public String getFileName() {
        return "traddon/skills";
    }

    public static class CrystalDust extends ManasSubConfig {
        public double magiculeCost = 50;
        public double dustRange = 10;
        public float dustDamage = 2;
        public float dustRadius = 2;
        public int dustCooldown = 100;
    }

    public static class PhotonBlade extends ManasSubConfig {
        public boolean physicalResist = true;
        public double photonBladeBaseDamage = 4;
        public double photonBladeMasteredExtraDamage = 8;
    }

    public static class RefractiveShell extends ManasSubConfig {
        public double refractiveShellSpeed = 1.5;
        public double magiculeCostRefractiveShell = 10;
    }

    /**
     * Devastator's hit numbers, as DevastatorTest traces them. With 10 base attack, a physical hit
     * deals 10 × 1.5 = 15 and takes 15 × 0.5 = 7.5 spiritual health. Once mastered, the spiritual
     * part uses masterDamageMultiplier instead. Each worn item loses (int)(10 × 0.4) = 4
     * durability. A hit taken wears the attacker's main hand by weaponDurability.
     */
    public static class Devastator extends ManasSubConfig {
        public double mpAcquirement = 100000;
        public double tyrantsHakiCost = 100;
        /**
         * Magicule spent on each End of Days press. A press with less than this does nothing, and
         * targets beyond endOfDaysRadius are left untouched.
         */
        public double endOfDaysCost = 5000;
        public double armorDurability = 0.4;
        public int weaponDurability = 5;
        public double physicalDamageMultiplier = 1.5;
        public double spiritualDamageMultiplier = 0.5;
        public double masterDamageMultiplier = 1;
        public double epDifferenceMultiplier = 2;
        public double endOfDaysRadius = 20;
        public double attack = -0.5;
        public double attackSpeed = -0.5;
        public double movementSpeed = -0.5;
        public double chantSpeed = -0.5;
        /**
         * Each Surge level adds surgeAttack to the attack multiplier. At amplifier a, attack
         * becomes base × (1 + 0.5 × (a + 1)), so 100 base gives 150 at amplifier 0.
         */
        public double surgeAttack = 0.5;
        public double surgeAttackSpeed = 0.1;
    }

    public static class ResonantCore extends ManasSubConfig {
        public int spectralRefractionDuration = 100;
        public int spectralRefractionCooldown = 600;
        public int dataOverloadStunDuration = 60;
        public int dataOverloadCooldown = 200;
    }

    public static class Silentium extends ManasSubConfig {
        public int acousticNullRadius = 100;
        public int acousticNullDuration = 200;
        public int acousticNullCooldown = 400;
    }

    public static class SpatialSamurai extends ManasSubConfig {
        public double mpAcquirement = 50000;
        public double cleaveMaxHealthMultiplier = 0.1;
        public double cleaveMagiculePerDamage = 5;
        public double projectileDamage = 20;
        public double projectileDamageMastered = 40;
        public double projectileSize = 1;
        public double projectileSizeMastered = 2;
        public int projectileCooldown = 100;
    }

    public static class Origin extends ManasSubConfig {
        public double mpAcquirement = 200000;
        public int regenLevel = 3;
        public double meleeDodge = 0.1;
        public double projectileDodge = 0.1;
        public double dodgeNegation = 0.1;
        public double learningPoint = 1;
        public double masteryPoint = 1;
        public double auraPercentage = 0.1;
        public double magiculePercentage = 0.1;
    }

    public static class Necromancer extends ManasSubConfig {
        public double mpAcquirement = 75000;
        public int summonCost = 5;
        public int maxMinions = 10;
        public double minionAttackDamage = 5;
        public double minionHealth = 20;
        public double minionSpeed = 0.05;
        public double minionArmor = 5;
        public double summonedDeathSoulReturn = 0.25;
        // Magicule gained per EP of an entity dying near the player, and per damage dealt near a
        // Lich user.
        public double NecromancerDeathMPGain = 0.1;
        public double ReanimationDeathMPGain = 0.2;
        public double ReanimationDamageMPGain = 0.5;
    }
}
