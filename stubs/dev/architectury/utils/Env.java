// Stand-in for Architectury, which no registry serves: only what traddon calls, written from its callers.
package dev.architectury.utils;

public enum Env {
    CLIENT, SERVER
}
