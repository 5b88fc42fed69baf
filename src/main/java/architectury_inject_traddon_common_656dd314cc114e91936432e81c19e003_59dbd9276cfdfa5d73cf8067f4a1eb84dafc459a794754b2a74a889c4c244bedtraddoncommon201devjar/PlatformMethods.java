/*
 * Reports the loader this build targets as a fixed string, always "neoforge".
 */
package architectury_inject_traddon_common_656dd314cc114e91936432e81c19e003_59dbd9276cfdfa5d73cf8067f4a1eb84dafc459a794754b2a74a889c4c244bedtraddoncommon201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
