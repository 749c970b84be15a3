/*
 * Holds one ModelCache, created with the holder and never reassigned.
 */
package app.selfupdate;

public final class ModelHolder {
    public final ModelCache cache = new ModelCache();
}
