/*
 * Declares copy, NBT save and NBT load hooks for player stats; as written, no call changes its
 * argument or this object.
 */
package com.github.melbeto.traddon.stats;

import net.minecraft.nbt.CompoundTag;

public class PlayerStats {

	public void copyFrom(PlayerStats source) {}

    public void saveNBTData(CompoundTag nbt) {}

    public void loadNBTData(CompoundTag nbt) {}
}
