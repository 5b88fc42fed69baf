// Stand-in for ManasCore, which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.manascore.network.api.util;

/**
 * A value that event listeners may replace.
 */
public final class Changeable<T> {
    private T value;

    private Changeable(T value) {
        this.value = value;
    }

    public static <T> Changeable<T> of(T value) {
        return new Changeable<>(value);
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
