// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double nextDouble();

    static RandomSource create() {
        return new Random()::nextDouble;
    }
}
