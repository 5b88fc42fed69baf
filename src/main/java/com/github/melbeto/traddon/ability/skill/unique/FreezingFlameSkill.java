/*
 * Declares a skill class that has no fields or methods of its own.
 */
package com.github.melbeto.traddon.ability.skill.unique;

public class FreezingFlameSkill {}
