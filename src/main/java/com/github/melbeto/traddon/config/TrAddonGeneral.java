/*
 * Declares the traddon/general config file, whose single refresh flag defaults to true and tells
 * TrAddonConfigs.addToConfig whether to merge the addon's races and skills into Tensura's lists.
 */
package com.github.melbeto.traddon.config;

import io.github.manasmods.manascore.config.api.Comment;
import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;

public class TrAddonGeneral extends ManasConfig {
    public General General = new General();

    public String getFileName() {
        return "traddon/general";
    }

    public static class General extends ManasSubConfig {

        @Comment(value = "Should the TR Addon skills and races be added to the starting lists on the next launch?")
        public boolean refresh = true;
    }
}
