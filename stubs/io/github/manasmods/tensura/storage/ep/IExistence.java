// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.storage.ep;

/**
 * An entity's energies and soul: magicule and aura with their maxima, soul points and spiritual
 * health. EP is magicule plus aura. The game mod's is an interface; one class serves here.
 */
public class IExistence {
    private double magicule;
    private double maxMagicule;
    private double aura;
    private double maxAura;
    private double spiritualHealth;
    private int soulPoints;
    private boolean blessed;
    private boolean spiritualForm;

    public IExistence(double spiritualHealth) {
        this.spiritualHealth = spiritualHealth;
    }

    public double getMagicule() {
        return magicule;
    }

    public void setMagicule(double magicule) {
        this.magicule = magicule;
    }

    public double getMaxMagicule() {
        return maxMagicule;
    }

    public double getAura() {
        return aura;
    }

    public void setAura(double aura) {
        this.aura = aura;
    }

    public double getMaxAura() {
        return maxAura;
    }

    public double getEP() {
        return magicule + aura;
    }

    /**
     * Fills both energies to half the EP each, which also becomes their maxima.
     */
    public void setEP(double ep) {
        maxMagicule = magicule = ep / 2;
        maxAura = aura = ep / 2;
    }

    public double getSpiritualHealth() {
        return spiritualHealth;
    }

    public void setSpiritualHealth(double spiritualHealth) {
        this.spiritualHealth = spiritualHealth;
    }

    public int getSoulPoints() {
        return soulPoints;
    }

    public void setSoulPoints(int soulPoints) {
        this.soulPoints = soulPoints;
    }

    public boolean isBlessed() {
        return blessed;
    }

    public void setBlessed(boolean blessed) {
        this.blessed = blessed;
    }

    public boolean isSpiritualForm() {
        return spiritualForm;
    }

    public void setSpiritualForm(boolean spiritualForm) {
        this.spiritualForm = spiritualForm;
    }

    /**
     * Asks for the storage to be synced to the client; there is no client here.
     */
    public void markDirty() {
    }
}
