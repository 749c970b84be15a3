/*
 * Built only through from(), which takes the shared pose cache from the injector, so every manager
 * made from one injector writes into the same cache that reopened photos read from.
 */
package app.selfupdate;

/**
 * Remembers where 360 photos were left, in the pose cache they reopen from.
 */
public final class PhotoStateManager {
    public final PoseCache stateCache;

    private PhotoStateManager(PoseCache stateCache) {
        this.stateCache = stateCache;
    }

    public static PhotoStateManager from(Injector injector) {
        return new PhotoStateManager(PoseCache.get(injector));
    }

    /** Keeps a copy of the view angles under the photo id; no id keeps nothing. */
    public void savePhotoState(String photoId, ViewAngles angles) {
        if (photoId != null && !photoId.isEmpty()) {
            // Each save puts a new Pose object in the cache rather than the caller's angles
            // object.
            Pose pose = new Pose();
            pose.copyFrom(angles);
            stateCache.cache.put(photoId, pose);
        }
    }
}
