/*
 * Process-wide cache, shared through INSTANCE, that keeps built Surface data and SurfaceManager
 * objects keyed by their props, so a surface can be fetched or prefetched ahead of use and picked
 * up later. One lock object guards all its maps, and factory builds run outside that lock with a
 * second check before storing. Releases are reference-counted: each scheduled release adds a
 * count, and a delayed PendingDataRelease or SurfaceReleaseTask posted on the handler removes it
 * later. The logger records the fetch, creation, retrieval and release of each entry by its id.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class SurfaceDataCache {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final SurfaceDataCache INSTANCE = new SurfaceDataCache();
    /**
     * Maps a PropertyBag to the DataEntry that holds its built Surface.
     */
    public final ConstantsMap dataEntries = new ConstantsMap();
    /**
     * Delayed release tasks run on the SurfaceLooper looper, not on the caller's thread.
     */
    public final Handler handler = new Handler(SurfaceLooper.looper);
    /**
     * Each access to the maps below, in this class and in PendingDataRelease, holds this lock.
     */
    public final Object lock = new Object();
    /**
     * volatile, so a logger set on one thread is seen by tasks on other threads; it starts as
     * NoOpSurfaceLogger.
     */
    public volatile SurfaceLogger logger = new NoOpSurfaceLogger();
    /**
     * Keys with a recorded prefetch time. loadData drops a key's time when it stores new data, and
     * scheduleDataRelease treats a key listed here as present.
     */
    public final ConstantsMap prefetchTimes = new ConstantsMap();
    /**
     * Cached SurfaceManager per BaseProps, filled by createSurfaceManager when cacheManager is
     * true.
     */
    public final ConstantsMap surfaceManagers = new ConstantsMap();
    /**
     * Count of pending PendingDataRelease tasks per key.
     */
    public final ConstantsMap dataRefCounts = new ConstantsMap();
    /**
     * Count of pending surface releases per BaseProps; while it is positive, PendingDataRelease
     * for that key keeps waiting.
     */
    public final ConstantsMap surfaceRefCounts = new ConstantsMap();

    private SurfaceDataCache() {
    }

    /**
     * With a nonzero delay the entry stays cached so a scheduled release can remove it later; with
     * a zero delay it is taken out and the caller gets its Surface. On a miss a new Surface is
     * built and set to state 0, and an entry prefetched in state 3 is moved to state 2 before
     * return.
     */
    public final Surface obtainData(Context context, PropertyBag propertyBag) {
        DataEntry dataEntry;
        if (PropertyUtils.getDelayMs(propertyBag, 0L) != 0) {
            dataEntry = getDataEntry(this, propertyBag);
        } else {
            dataEntry = removeDataEntry(propertyBag);
        }
        if (dataEntry == null) {
            logger.logDataMissing(propertyBag);
            Surface surface = propertyBag.getFactory(context).build();
            surface.setState(0);
            return surface;
        }
        Surface data = dataEntry.data;
        logger.logDataRetrieved(dataEntry.id, propertyBag, dataEntry.state);
        if (dataEntry.state == 3) {
            data.setState(2);
        }
        return data;
    }

    /**
     * The factory runs outside lock, so a slow build doesn't block other cache calls. The entry is
     * then checked again under lock before storing. fetchStartLogged records that fetch start was
     * already logged, so it is logged only once.
     */
    public final void loadData(Context context, PropertyBag propertyBag) {
        TraceUtils.beginSection(StringUtils2.buildTraceName(propertyBag.tag, "_parallelFetchData"));
        DataEntry dataEntry = null;
        boolean fetchStartLogged = false;
        try {
            dataEntry = getDataEntry(this, propertyBag);
            // Builds only when there is no entry or the entry's data has already been released.
            if (dataEntry == null || dataEntry.data == null) {
                logger.logDataFetchStart(propertyBag, 0);
                fetchStartLogged = true;
                TraceUtils.beginSection(StringUtils2.buildTraceName(propertyBag.tag, "_getData"));
                Surface surface = propertyBag.getFactory(context).build();
                TraceUtils.endSection();
                int id = 0;
                boolean created = false;
                synchronized (lock) {
                    dataEntry = getDataEntry(this, propertyBag);
                    if (dataEntry != null && dataEntry.data != null) {
                        // Another caller stored data in the meantime; drop ours.
                        surface.destroy();
                    } else {
                        // Storing real data in state 0 drops the key's prefetch time.
                        removePrefetchTime(this, propertyBag);
                        DataEntry newEntry = DataEntry.obtain(surface, 0);
                        id = newEntry.id;
                        ((PinMap) dataEntries).put(propertyBag, newEntry);
                        dataEntry = newEntry;
                        created = true;
                    }
                }
                if (created) {
                    surface.setState(0);
                    logger.logDataCreated(id, propertyBag);
                }
            }
        } finally {
            // The finally block also runs when the factory throws. It moves existing data to state
            // 2 when a delay is set or the entry was prefetched (state 3), and logs fetch start if
            // that has not happened yet.
            long delayMs = PropertyUtils.getDelayMs(propertyBag, 0L);
            boolean activate = delayMs != 0 || (dataEntry != null && dataEntry.state == 3);
            if (dataEntry != null && dataEntry.data != null && activate) {
                if (!fetchStartLogged) {
                    logger.logDataFetchStart(propertyBag, 0);
                }
                dataEntry.data.setState(2);
            }
            // A delay of 0 or -1 schedules nothing; a delay of 5000 posts a PendingDataRelease
            // 5000 ms out and adds 1 to the key's data count.
            if (!(delayMs == 0 || delayMs == -1)) {
                scheduleDataRelease(this, propertyBag, delayMs);
            }
            TraceUtils.endSection();
        }
    }

    /**
     * Looks up under the lock and leaves the entry in place; returns null when the key has no
     * entry.
     */
    public static final DataEntry getDataEntry(SurfaceDataCache cache, PropertyBag propertyBag) {
        synchronized (cache.lock) {
            return (DataEntry) ((PinMap) cache.dataEntries).get(propertyBag);
        }
    }

    /**
     * Takes the entry out under the lock and returns it, or null if there is none; its Surface is
     * not destroyed here.
     */
    public final DataEntry removeDataEntry(PropertyBag propertyBag) {
        synchronized (lock) {
            return (DataEntry) ((PinMap) dataEntries).remove(propertyBag);
        }
    }

    /**
     * Returns whether a manager is cached for the props. If one is cached but does not match the
     * given context, a new manager is built outside the lock, from the theme wrapper or from the
     * context when there is no wrapper, and swapped in.
     */
    public final boolean refreshSurfaceManager(Context context, BaseProps baseProps, ContextThemeWrapper contextThemeWrapper) {
        TraceUtils.beginSection(StringUtils2.buildTraceName(((PropertyBag) baseProps).tag, "_hasExistingSurfaceManager"));
        try {
            SurfaceManager surfaceManager;
            synchronized (lock) {
                surfaceManager = (SurfaceManager) ((PinMap) surfaceManagers).get(baseProps);
                if (surfaceManager == null) {
                    return false;
                }
            }
            logger.logEvent("Old_surfaceManager_found", baseProps.hashCode());
            if (!surfaceManager.matchesContext(context)) {
                SurfaceManager recreatedManager = recreateSurfaceManager(contextThemeWrapper != null ? contextThemeWrapper : context, baseProps, surfaceManager);
                synchronized (lock) {
                    // Only replace if no one swapped the manager while it was being recreated.
                    if (surfaceManager == ((PinMap) surfaceManagers).get(baseProps)) {
                        ((PinMap) surfaceManagers).put(baseProps, recreatedManager);
                    }
                }
            }
            return true;
        } finally {
            TraceUtils.endSection();
        }
    }

    /**
     * Stores the surface in state 3 and schedules its release after releaseDelayMs ms. A negative
     * releaseDelayMs schedules no release.
     */
    public static Surface prefetchData(SurfaceDataCache cache, Context context, PropertyBag propertyBag, long releaseDelayMs) {
        cache.logger.logDataFetchStart(propertyBag, 3);
        // Builds outside the lock; the put then replaces any entry already stored for the key.
        Surface surface = propertyBag.getFactory(context).build();
        DataEntry dataEntry = DataEntry.obtain(surface, 3);
        synchronized (cache.lock) {
            ((PinMap) cache.dataEntries).put(propertyBag, dataEntry);
        }
        surface.setState(3);
        cache.logger.logDataPrepared(dataEntry.id, propertyBag);
        // The entry was just stored, so scheduleDataRelease's presence check passes and the
        // release is counted.
        scheduleDataRelease(cache, propertyBag, releaseDelayMs);
        return surface;
    }

    /**
     * Builds a SurfaceManager for the props and surface, sized to the display when the context
     * belongs to an Activity; fetchMode 1 marks it fullscreen. With cacheManager the manager is
     * stored in surfaceManagers. A fullscreen manager hosted by a FragmentActivity gets a
     * SurfaceLifecycleBinder, run on the UI thread, along with its timed release if there is one.
     */
    public static SurfaceManager createSurfaceManager(SurfaceDataCache cache, Context context, BaseProps baseProps, Surface surface, ContextThemeWrapper contextThemeWrapper, int fetchMode, boolean cacheManager, long releaseDelayMs, SurfaceCallback surfaceCallback) {
        SurfaceParams surfaceParams = new SurfaceParams(new FetchContext2(contextThemeWrapper == null ? context : contextThemeWrapper, fetchMode), baseProps, surface);
        surfaceParams.logger = cache.logger;
        boolean fullscreen = false;
        if (fetchMode == 1) {
            fullscreen = true;
        }
        Activity activity = ContextUtils.getActivity(context);
        if (activity != null) {
            // A heightSpec of -1 is replaced by the height from ContextUtils.getStatusBarHeight,
            // and that value is taken off the display height: a 2000 px display with 60 px gives
            // 1940.
            int heightSpec = baseProps.heightSpec;
            if (heightSpec == -1) {
                heightSpec = ContextUtils.getStatusBarHeight(activity);
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
            int height = displayMetrics2.heightPixels - heightSpec;
            // Both specs use EXACTLY, so the manager gets the full display width and the reduced
            // height as fixed sizes.
            surfaceParams.widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            surfaceParams.heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            if (fullscreen) {
                surfaceParams.fullscreen = true;
            }
        }
        surfaceParams.callback = surfaceCallback;
        SurfaceManager surfaceManager = new SurfaceManager(surfaceParams);
        if (cacheManager) {
            synchronized (cache.lock) {
                ((PinMap) cache.surfaceManagers).put(baseProps, surfaceManager);
            }
        }
        // A timed release exists only for fullscreen managers with a positive releaseDelayMs.
        Runnable surfaceRelease = (!fullscreen || releaseDelayMs <= 0) ? null : scheduleSurfaceRelease(cache, baseProps, releaseDelayMs);
        if (fullscreen && (activity instanceof FragmentActivity)) {
            activity.runOnUiThread(new SurfaceLifecycleBinder(cache, activity, baseProps, surfaceRelease));
        }
        return surfaceManager;
    }

    /**
     * Each scheduled release adds 1 to surfaceRefCounts. While that count is above 0,
     * PendingDataRelease for the same key keeps rescheduling. Returns null for a negative delayMs or
     * an uncached manager.
     */
    public static final Runnable scheduleSurfaceRelease(SurfaceDataCache cache, BaseProps baseProps, long delayMs) {
        if (delayMs < 0) {
            return null;
        }
        synchronized (cache.lock) {
            if (!((PinMap) cache.surfaceManagers).containsKey(baseProps)) {
                return null;
            }
            PinMap refCounts = cache.surfaceRefCounts;
            refCounts.put(baseProps, ((Integer) refCounts.getOrDefault(baseProps, 0)).intValue() + 1);
        }
        // The task is returned so createSurfaceManager can pass it to SurfaceLifecycleBinder.
        SurfaceReleaseTask surfaceReleaseTask = new SurfaceReleaseTask(cache, baseProps);
        cache.handler.postDelayed(surfaceReleaseTask, delayMs);
        return surfaceReleaseTask;
    }

    /**
     * Removes and returns the cached manager, or null when none is cached.
     */
    public final SurfaceManager removeSurfaceManager(BaseProps baseProps) {
        synchronized (lock) {
            return (SurfaceManager) ((PinMap) surfaceManagers).remove(baseProps);
        }
    }

    /**
     * Adds one pending release for the key and posts a PendingDataRelease after delayMs. A
     * negative delay, or a key with neither a data entry nor a prefetch time, schedules nothing
     * and leaves the count as it is. Each run removes one count, so after two calls the entry is
     * freed only on the second run.
     */
    public static final void scheduleDataRelease(SurfaceDataCache cache, PropertyBag propertyBag, long delayMs) {
        if (delayMs < 0) {
            return;
        }
        synchronized (cache.lock) {
            if (!((PinMap) cache.dataEntries).containsKey(propertyBag) && !((PinMap) cache.prefetchTimes).containsKey(propertyBag)) {
                return;
            }
            PinMap refCounts = cache.dataRefCounts;
            refCounts.put(propertyBag, ((Integer) refCounts.getOrDefault(propertyBag, 0)).intValue() + 1);
        }
        PendingDataRelease pendingDataRelease = new PendingDataRelease(cache, propertyBag, delayMs);
        cache.handler.postDelayed(pendingDataRelease, delayMs);
    }

    /**
     * Returns the removed prefetch time, or null when the key had none.
     */
    public static final Long removePrefetchTime(SurfaceDataCache cache, PropertyBag propertyBag) {
        synchronized (cache.lock) {
            return (Long) ((PinMap) cache.prefetchTimes).remove(propertyBag);
        }
    }

    /**
     * Returns a copy of the data keys made under the lock, so callers can iterate it while the
     * cache changes.
     */
    public List getAllDataProps() {
        synchronized (lock) {
            return new ArrayList<>(dataEntries.keySet());
        }
    }

    /**
     * These counts read sizes under the lock; the value can change as soon as the method returns.
     */
    public int getSurfaceManagerCount() {
        synchronized (lock) {
            return ((PinMap) surfaceManagers).size();
        }
    }

    public int getDataCount() {
        synchronized (lock) {
            return ((PinMap) dataEntries).size();
        }
    }

    public int getPrefetchPropsCount() {
        synchronized (lock) {
            return ((PinMap) prefetchTimes).size();
        }
    }

    /**
     * Empties every map without destroying cached Surfaces or cancelling posted tasks. A
     * PendingDataRelease that runs later finds zero counts and no entry, so it only removes absent
     * keys.
     */
    public final void clearAll() {
        synchronized (lock) {
            ((PinMap) prefetchTimes).clear();
            ((PinMap) dataRefCounts).clear();
            ((PinMap) dataEntries).clear();
            ((PinMap) surfaceManagers).clear();
            ((PinMap) surfaceRefCounts).clear();
            // Ids handed out after a clear start again from 1.
            DataEntry.idSequence.set(1);
        }
    }

    /**
     * Builds a manager for a new context that keeps the old manager's fetch mode, surface data,
     * logger, callback and last width and height. The old manager is detached from the surface
     * before the new one is built around it.
     */
    public static SurfaceManager recreateSurfaceManager(Context context, BaseProps baseProps, SurfaceManager surfaceManager) {
        TraceUtils.beginSection(StringUtils2.buildTraceName(((PropertyBag) baseProps).tag, "_recreateSurfaceManagerWithNewContext"));
        try {
            FetchContext2 fetchContext = new FetchContext2(context, surfaceManager.fetchContext.fetchMode);
            surfaceManager.surfaceData.detach(surfaceManager);
            Surface surface = surfaceManager.surfaceData;
            SurfaceParams surfaceParams = new SurfaceParams(fetchContext, baseProps, surface);
            int width;
            int height;
            // Width and height are read together under sizeLock so both come from the same update.
            synchronized (surfaceManager.sizeLock) {
                width = surfaceManager.width;
                height = surfaceManager.height;
            }
            surfaceParams.logger = surfaceManager.logger;
            surfaceParams.widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            surfaceParams.heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            surfaceParams.callback = surfaceManager.callback;
            return new SurfaceManager(surfaceParams);
        } finally {
            TraceUtils.endSection();
        }
    }
}
