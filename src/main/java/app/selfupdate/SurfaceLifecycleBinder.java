/*
 * When run, registers an application-wide activity lifecycle listener that waits for its own
 * activity's destruction. It then unregisters itself and, if a release runnable was given, cancels
 * it on the cache's handler and drops the props' count under the cache lock. Finally it takes the
 * surface manager out of the cache and destroys its surface. Each run registers another listener.
 */
package app.selfupdate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Ties a fullscreen surface to its activity: when the activity is destroyed, its pending timed
 * release is dropped and the surface is released at once.
 */
public final class SurfaceLifecycleBinder implements Runnable {
    private final SurfaceDataCache cache;
    private final Activity activity;
    private final BaseProps props;
    private final Runnable release;

    public SurfaceLifecycleBinder(SurfaceDataCache cache, Activity activity, BaseProps props, Runnable release) {
        this.cache = cache;
        this.activity = activity;
        this.props = props;
        this.release = release;
    }

    @Override
    public void run() {
        this.activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Lifecycle callbacks fire for every activity in the app, so others are ignored.
                if (destroyed != activity) {
                    return;
                }
                // Unregistering first keeps the listener from holding the activity and cache after
                // it has acted.
                destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                // Removing the pending release stops it from later running for props already
                // cleaned up here. Dropping the count clears the props' entry in the pin map.
                if (release != null) {
                    cache.handler.removeCallbacks(release);
                    synchronized (cache.lock) {
                        ((PinMap) cache.surfaceRefCounts).remove(props);
                    }
                }
                // Runs whether or not a release was given, so destroying the activity always tears
                // down its manager if the cache still holds one.
                SurfaceManager manager = cache.removeSurfaceManager(props);
                if (manager != null) {
                    manager.surfaceData.destroy();
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityResumed(Activity resumed) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
    }
}
