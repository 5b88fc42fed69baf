/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.github.melbeto.traddon.ability.skill.unique;

public class FabricatorSkill {
}
