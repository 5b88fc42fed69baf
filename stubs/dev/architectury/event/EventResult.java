// Stand-in for Architectury, which no registry serves: only what traddon calls, written from its callers.
package dev.architectury.event;

public final class EventResult {
    private static final EventResult PASS = new EventResult();

    /**
     * Lets the other listeners and the event itself go on.
     */
    public static EventResult pass() {
        return PASS;
    }
}
