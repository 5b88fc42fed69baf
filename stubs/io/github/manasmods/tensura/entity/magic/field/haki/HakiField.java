// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.entity.magic.field.haki;

public class HakiField {
    public enum HakiVariant {
        DEMON_LORD
    }
}
