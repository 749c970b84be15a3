/*
 * Immutable pair of an effect id and the local path of its downloaded file, as AREngineController
 * builds it.
 */
package app.selfupdate;

/**
 * A mask effect loaded for the camera: its id and the file it was fetched to.
 */
public final class AREngineMaskEffect {
    public final String effectId;
    public final String path;

    public AREngineMaskEffect(String effectId, String path) {
        this.effectId = effectId;
        this.path = path;
    }
}
