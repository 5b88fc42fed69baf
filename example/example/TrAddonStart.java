/*
 * Runs the mod outside the launcher. It loads the @Mod class by name, prints the annotation's
 * value and constructs the class, then prints the traddon ids in three registries and whether the
 * dust cloud type has a client renderer. It then plays out a short scene in one Level: a player
 * with 25 attack damage learns and toggles Devastator, hits two fresh skeletons one after the
 * other, and after each hit prints whether the mob died and the Post-Mortem Surge level. Every
 * registry read comes after the constructor call.
 */
package example;

import com.github.melbeto.traddon.registry.effect.TrAddonMobEffects;
import com.github.melbeto.traddon.registry.entity.TrAddonMiscEntityTypes;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import io.github.manasmods.manascore.race.api.RaceAPI;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.SkillStorage;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.common.Mod;

/**
 * The start: NeoForge's part and no more. It builds the mod's @Mod class as NeoForge does, on the
 * client, then, as the game would, lets a player with Devastator toggled kill two mobs.
 */
public final class TrAddonStart {
    public static void main(String[] args) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName("com.github.melbeto.neoforge.TrAddonNeoForge");
        System.out.println("Loading mod " + modClass.getAnnotation(Mod.class).value());
        // The public no-argument constructor is called through reflection. A missing class or
        // constructor ends main with the ReflectiveOperationException it declares.
        modClass.getConstructor().newInstance();

        print("Effects", BuiltInRegistries.MOB_EFFECT);
        print("Skills", SkillAPI.getSkillRegistry());
        print("Races", BuiltInRegistries.registry(RaceAPI.getRaceRegistryKey()));
        // Prints the entity type's id, then true if EntityRendererRegistry holds a renderer for
        // that type.
        System.out.println("Entity type: " + TrAddonMiscEntityTypes.CRYSTAL_DUST_CLOUD.getId() + ", client renderer: "
                + (EntityRendererRegistry.getRenderer(TrAddonMiscEntityTypes.CRYSTAL_DUST_CLOUD.get()) != null));

        Level level = new Level();
        Player player = new Player(level);
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(25);
        level.addFreshEntity(player);
        SkillStorage skills = SkillAPI.getSkillsFrom(player);
        skills.learnSkill(TrAddonUniqueSkills.DEVASTATOR.get());
        // The skill is learned first and then toggled. DevastatorTest shows that kills only stack
        // Surge while the skill is toggled.
        skills.toggleSkill(TrAddonUniqueSkills.DEVASTATOR.get());
        for (int kill = 1; kill <= 2; kill++) {
            Skeleton mob = new Skeleton(EntityType.SKELETON, level);
            level.addFreshEntity(mob);
            player.attack(mob);
            // The level printed is the amplifier plus one, so no effect prints 0 and amplifier 0
            // prints 1. If both hits kill, DevastatorTest's rule (amplifier = kills − 1) prints 1
            // and then 2.
            MobEffectInstance surge = player.getEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.POST_MORTEM_SURGE));
            System.out.println("Kill " + kill + ": mob dead " + mob.isDeadOrDying()
                    + ", Post-Mortem Surge level " + (surge == null ? 0 : surge.getAmplifier() + 1));
        }
    }

    /**
     * Keeps only ids whose namespace is exactly "traddon" and prints them as one list, in the
     * order the key set yields them.
     */
    private static void print(String what, Registry<?> registry) {
        System.out.println(what + ": " + registry.keySet().stream().filter(id -> id.getNamespace().equals("traddon"))
                .map(ResourceLocation::toString).toList());
    }
}
