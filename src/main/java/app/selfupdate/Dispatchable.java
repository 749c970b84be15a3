package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses carry only data. run tests them with instanceof in a fixed order, so a subclass
 * matched by none of the tests falls to the last branch and is cast to AttributionTask.
 */
public abstract class Dispatchable implements Runnable, Delayed {
    /**
     * Read only by equals.
     */
    public String label;
    /**
     * Due time in SystemClock.uptimeMillis milliseconds, read by getDelay and compareTo.
     */
    public long scheduledTime;
    /**
     * Breaks ties between tasks with the same scheduledTime, and is also part of equality.
     */
    public long sequence;

    @Override
    public final int compareTo(Delayed object) {
        if (object instanceof Dispatchable) {
            Dispatchable that = (Dispatchable) object;
            long result;
            if (this.scheduledTime == that.scheduledTime) {
                result = this.sequence - that.sequence;
                if (result > 0) {
                    return -1;
                }
            } else {
                result = this.scheduledTime - that.scheduledTime;
                if (result < 0) {
                    return -1;
                }
            }
            // A nonzero result here means this task orders after the other: either it is due
            // later, or it is due at the same time with a smaller sequence.
            return result != 0 ? 1 : 0;
        }
        throw new IllegalArgumentException("Comparing a Dispatchable to a non-Dispatchable.");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Dispatchable)) {
            return false;
        }
        Dispatchable queueable = (Dispatchable) object;
        return this.sequence == queueable.sequence && (this.label == null ? queueable.label == null : this.label.equals(queueable.label)) && this.scheduledTime == queueable.scheduledTime;
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return unit.convert(this.scheduledTime - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * An empty default that subclasses may override.
     */
    public void onDispatched() {
    }

    @Override
    public void run() {
        // The bitmap and height are set only when decoding produced a bitmap, but pending is
        // cleared either way, so a failed load does not stay marked pending.
        if (this instanceof BitmapApplyTask) {
            BitmapApplyTask apply = (BitmapApplyTask) this;
            if (apply.bitmap != null) {
                apply.holder.image.bitmap = apply.bitmap;
                apply.holder.image.height = apply.holder.image.bitmap.getHeight();
                apply.holder.image.prepare();
                apply.holder.image.invalidate();
            }
            apply.holder.image.pending = false;
        } else if (this instanceof TileRequest) {
            TileRequest request = (TileRequest) this;
            boolean discarded = false;
            // The shared Tiles.EMPTY marker is never passed on. It is replaced by a fresh,
            // ownerless tile of the same size and flagged discarded, so the load step caches it
            // without notifying listeners.
            Tile tile = request.layer.getTile(request.x, request.y, request.zoom);
            if (tile == Tiles.EMPTY) {
                tile = new Tile(tile.width, tile.height);
                tile.attachOwner(Tile.OWNER_NONE);
                discarded = true;
            }
            // A null tile is still posted; the load step treats it as a miss and may retry it.
            if (tile != null) {
                tile.x = request.x;
                tile.y = request.y;
                tile.zoom = request.zoom;
            }
            MainLooper.mainHandler.post(new TileLoadTask(request, tile, discarded));
        } else if (this instanceof TileLoadTask) {
            TileLoadTask work = (TileLoadTask) this;
            TileLayer layer = work.request.layer;
            // The map engine's zoom, not the request's zoom, decides below which tiles are worth
            // announcing or retrying.
            int currentZoom = ((MapOverlay) layer).map.engine.zoomLevel;
            if (work.tile != null) {
                layer.tileCache.add(work.tile);
                // Listeners fire only for kept tiles at most one zoom level above the map's
                // current zoom. At zoom 12, a tile at 13 notifies, while a tile at 14 is cached
                // silently.
                if (!work.discarded && work.request.zoom <= currentZoom + 1) {
                    if (work.request.layer.needsTimestamp) {
                        work.tile.lastUsedMillis = SystemClock.uptimeMillis();
                    }
                    work.request.layer.onTileReady();
                    // Layers waiting in PENDING_LAYERS piggyback on this tile's arrival: each is
                    // told a tile is ready, and then the list is cleared.
                    if (!TileLayer.PENDING_LAYERS.isEmpty()) {
                        int size = TileLayer.PENDING_LAYERS.size();
                        for (int i = 0; i < size; i++) {
                            ((TileLayer) TileLayer.PENDING_LAYERS.get(i)).onTileReady();
                        }
                        TileLayer.PENDING_LAYERS.clear();
                    }
                }
                MapEngine engine = ((MapOverlay) work.request.layer).map.engine;
                MapMarkerTracker markerTracker = engine.markerTracker;
                // The first non-null tile, even a discarded one, reports a one-off
                // first_tile_loaded funnel event. Clearing markerTracker keeps later tiles from
                // reporting again.
                if (markerTracker != null) {
                    markerTracker.funnel.onEvent(FunnelEvents.MAP_FUNNEL, markerTracker.sessionId, "first_tile_loaded");
                    engine.markerTracker = null;
                }
            } else if (work.request.pendingCount > 0) {
                int zoom = work.request.zoom;
                // Once the layer has moved to another zoom, a retry happens only if the request's
                // zoom equals the map's current zoom and its x and y lie inside the layer bounds
                // scaled to that zoom.
                if (zoom != layer.currentZoom) {
                    if (zoom != currentZoom) {
                        return;
                    }
                    // Only reload tiles that are still inside the visible bounds.
                    int x = work.request.x;
                    int y = work.request.y;
                    Projection proj = ((MapOverlay) layer).projection;
                    Bounds mapBounds = layer.bounds;
                    proj.setBounds(mapBounds);
                    // The scale factor is 2 to the power of zoom. At zoom 3 the factor is 8, so
                    // minX 0.25 and maxX 0.5 accept x from 2 to 4.
                    double cellZoom = (double) (1 << zoom);
                    if (!(mapBounds.minX * cellZoom <= ((double) x) && ((double) x) <= mapBounds.maxX * cellZoom && mapBounds.minY * cellZoom <= ((double) y) && ((double) y) <= mapBounds.maxY * cellZoom)) {
                        return;
                    }
                }
                layer.loadTiles(work.request.x, work.request.y, zoom, work.request.pendingCount - 1);
            }
        } else if (this instanceof ImageLoadTask) {
            // Downloads and decodes the drawable on this thread. An IOException is logged and
            // leaves drawable null.
            ImageLoadTask load = (ImageLoadTask) this;
            Drawable drawable = null;
            InputStream in = null;
            try {
                in = new URL(load.url.toString()).openStream();
                if (in != null) {
                    drawable = Drawable.createFromStream(in, "mapImage");
                }
            } catch (IOException e) {
                PerfStats.logError(PerfStats.TAG_IMAGE, "", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            // The result is posted only if it decoded and this load is still the cache's current
            // target, so a load that has been superseded is dropped.
            if (!(drawable == null || load.cache.currentTarget != load)) {
                MainLooper.mainHandler.post(new BitmapReadyTask(load, drawable, load));
            }
        } else if (this instanceof BitmapReadyTask) {
            BitmapReadyTask ready = (BitmapReadyTask) this;
            // Applies the drawable on the main thread. currentTarget is cleared in both paths only
            // if it still points at this request, so a newer load that replaced it is left alone.
            ready.task.cache.applyTo(ready.drawable, (ImageView) ready.task.target);
            // If pendingBytes is positive and the injected feature flag is enabled, a
            // DeferredApply is also posted to PerfStats.instance and pendingBytes is reset to
            // zero.
            if (ready.task.cache.pendingBytes <= 0 || !(PerfStats.config != null && ((FeatureFlags) Injector.get(0, 10035, PerfStats.config.injectionContext)).enabled)) {
                if (ready.task.cache.currentTarget == ready.request) {
                    ready.task.cache.currentTarget = null;
                }
            } else {
                PerfStats.instance.post(new DeferredApply(ready));
                ready.task.cache.pendingBytes = 0;
                if (ready.task.cache.currentTarget == ready.request) {
                    ready.task.cache.currentTarget = null;
                }
            }
        } else if (this instanceof ActionQueueTask) {
            ActionQueueTask task = (ActionQueueTask) this;
            // Drains the queued MapActions in poll order, applying each to the host's target, and
            // then sets the queue itself to null.
            if (task.host.pendingActions != null) {
                while (true) {
                    MapAction mapAction = (MapAction) task.host.pendingActions.poll();
                    MapAction action = mapAction;
                    if (mapAction == null) {
                        break;
                    }
                    action.apply(task.host.target);
                }
                task.host.pendingActions = null;
            }
        } else if (this instanceof CopyrightLogoTask) {
            CopyrightLogoTask logo = (CopyrightLogoTask) this;
            Bitmap bitmap = BitmapFactory.decodeFile(logo.image.filePath);
            if (bitmap == null) {
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = new URL(logo.image.url).openStream();
                    out = ((MapOverlay) logo.image).context.openFileOutput("copyright_logo", 0);
                    byte[] buffer = new byte[2048];
                    while (true) {
                        int length = in.read(buffer);
                        // read returns -1 at end of stream, and a short read writes only length
                        // bytes.
                        if (length == -1) {
                            break;
                        }
                        out.write(buffer, 0, length);
                    }
                    out.flush();
                    out.close();
                    bitmap = BitmapFactory.decodeFile(logo.image.filePath);
                } catch (IOException e7) {
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e8) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e9) {
                        }
                    }
                }
            }
            // Posted even when bitmap is null, so the apply step can still clear the image's
            // pending flag.
            MainLooper.mainHandler.post(new BitmapApplyTask(logo, bitmap));
        } else if (this instanceof RenderFinishTask) {
            ((RenderFinishTask) this).renderer.renderer.present(((RenderFinishTask) this).renderer.viewport, ((RenderFinishTask) this).renderer.frame);
        } else if (this instanceof RenderStartTask) {
            ((RenderStartTask) this).renderer.rendering = false;
            ((RenderStartTask) this).renderer.renderer.redraw(((RenderStartTask) this).renderer.viewport, ((RenderStartTask) this).renderer.frame);
        } else if (this instanceof RegistrySweepTask) {
            // Live listeners get onSweep. Entries whose referent has been collected are removed
            // through the iterator, which keeps the walk valid while the list shrinks.
            synchronized (ListenerRegistry.listeners) {
                ListIterator listIterator = ListenerRegistry.listeners.listIterator();
                while (listIterator.hasNext()) {
                    RegistryListener listener = (RegistryListener) ((WeakReference) listIterator.next()).get();
                    if (listener != null) {
                        listener.onSweep();
                    } else {
                        listIterator.remove();
                    }
                }
            }
        } else if (this instanceof ListenerNotifyTask) {
            // Fires every listener while holding the list's lock; count is read once before the
            // loop.
            synchronized (Listener.listeners) {
                int count = Listener.listeners.size();
                for (int i = 0; i < count; i++) {
                    ((Listener) Listener.listeners.get(i)).fire();
                }
            }
        } else if (this instanceof TileReleaseTask) {
            Tile tile = ((TileReleaseTask) this).tile;
            // The reference count is zeroed unconditionally, but the tile is freed only when
            // neither a loader nor a pending load still refers to it.
            tile.refCount = 0;
            if (tile.loader == null && tile.pendingLoad == null) {
                tile.release();
            }
        } else if (this instanceof DiskCacheOpenTask) {
            // Sizes the cache from the free bytes of the cache directory. Below 30, nothing is
            // opened. From 30 up to 100, the limit is 2 MiB (2097152 bytes). From 100 upward, it
            // is 5 MiB (5242880 bytes).
            File extFilesDir = ((DiskCacheOpenTask) this).context.getCacheDir();
            int diskCacheSize = 2097152;
            long availableSpace = extFilesDir.getFreeSpace();
            if (availableSpace >= 30) {
                if (availableSpace >= 100) {
                    diskCacheSize = 5242880;
                }
                File diskCacheDir = new File(extFilesDir, ".facebook_cache");
                long maxSize = diskCacheSize;
                try {
                    if (maxSize <= 0) {
                        throw new IllegalArgumentException("maxSize <= 0");
                    }
                    // A leftover journal.bkp is deleted when journal also exists; otherwise it is
                    // renamed to journal, so the replay below sees at most one of them.
                    File backupFile = new File(diskCacheDir, "journal.bkp");
                    if (backupFile.exists()) {
                        File journalFile = new File(diskCacheDir, "journal");
                        if (journalFile.exists()) {
                            backupFile.delete();
                        } else {
                            JournalCache.renameTo(backupFile, journalFile, false);
                        }
                    }
                    JournalCache cache = new JournalCache(diskCacheDir, 2, 1, maxSize);
                    boolean opened = false;
                    // opened records whether an existing journal replayed without error. If it did
                    // not, or if there was no journal, a fresh cache is built below.
                    if (cache.journalFile.exists()) {
                        try {
                            // Read the journal header and replay its entries.
                            JournalLineReader reader = new JournalLineReader(new FileInputStream(cache.journalFile), 8192, JournalCache.CHARSET);
                            try {
                                // The five header lines must be, in order, the magic line, version
                                // 1, the cache's app version, its value count and an empty line.
                                // Any mismatch throws, and the directory is wiped.
                                String magic = reader.readLine();
                                String version = reader.readLine();
                                String appVersionString = reader.readLine();
                                String valueCountString = reader.readLine();
                                String blank = reader.readLine();
                                if (!"libcore.io.DiskLruCache".equals(magic) || !"1".equals(version)
                                        || !Integer.toString(cache.appVersion).equals(appVersionString)
                                        || !Integer.toString(cache.valueCount).equals(valueCountString)
                                        || !"".equals(blank)) {
                                    throw new IOException("unexpected journal header: [" + magic + ", " + version + ", " + valueCountString + ", " + blank + "]");
                                }
                                // The loop has no exit condition and ends only by an exception;
                                // EOFException counts as the normal end of the journal.
                                int lineCount = 0;
                                try {
                                    while (true) {
                                        String line = reader.readLine();
                                        // Each line is a verb, a key and optional lengths. The
                                        // first space ends the verb, and the key runs to the
                                        // second space or to the line end. For "CLEAN k1 512",
                                        // firstSpace is 5, the key is "k1" and secondSpace is 8.
                                        int firstSpace = line.indexOf(' ');
                                        if (firstSpace == -1) {
                                            throw new IOException("unexpected journal line: " + line);
                                        }
                                        int keyBegin = firstSpace + 1;
                                        int secondSpace = line.indexOf(' ', keyBegin);
                                        String key;
                                        if (secondSpace == -1) {
                                            key = line.substring(keyBegin);
                                        } else {
                                            key = line.substring(keyBegin, secondSpace);
                                        }
                                        // firstSpace is checked against each verb's length, so
                                        // only the exact word matches: REMOVE has 6 letters, CLEAN
                                        // and DIRTY 5, READ 4. A REMOVE line with just a key drops
                                        // the entry.
                                        if (secondSpace == -1 && firstSpace == 6 && line.startsWith("REMOVE")) {
                                            cache.lruEntries.remove(key);
                                        } else {
                                            // Every other verb first makes sure an entry for the
                                            // key exists, so even a READ line creates one.
                                            CacheEntry entry = (CacheEntry) cache.lruEntries.get(key);
                                            if (entry == null) {
                                                entry = new CacheEntry(cache, key);
                                                cache.lruEntries.put(key, entry);
                                            }
                                            // CLEAN marks the entry readable, drops any editor and
                                            // stores one length per value. With valueCount 1,
                                            // "CLEAN k1 512" sets lengths[0] to 512; a wrong count
                                            // or a non-number fails the whole journal.
                                            if (secondSpace != -1 && firstSpace == 5 && line.startsWith("CLEAN")) {
                                                String[] parts = line.substring(secondSpace + 1).split(" ");
                                                entry.readable = true;
                                                entry.currentEditor = null;
                                                if (parts.length != entry.cache.valueCount) {
                                                    throw new IOException("unexpected journal line: " + Arrays.toString(parts));
                                                }
                                                try {
                                                    for (int i = 0; i < parts.length; i++) {
                                                        entry.lengths[i] = Long.parseLong(parts[i]);
                                                    }
                                                } catch (NumberFormatException e) {
                                                    throw new IOException("unexpected journal line: " + Arrays.toString(parts));
                                                }
                                            } else if (secondSpace == -1 && firstSpace == 5 && line.startsWith("DIRTY")) {
                                                // DIRTY attaches an editor, which stays until a
                                                // later CLEAN clears it or a REMOVE drops the entry.
                                                entry.currentEditor = new CacheEditor(cache, entry);
                                            } else if (secondSpace != -1 || firstSpace != 4 || !line.startsWith("READ")) {
                                                throw new IOException("unexpected journal line: " + line);
                                            }
                                        }
                                        lineCount++;
                                    }
                                } catch (EOFException e) {
                                    // Lines beyond one per live entry are counted as redundant, so
                                    // 10 replayed lines for 4 entries give 6.
                                    cache.redundantOpCount = lineCount - cache.lruEntries.size();
                                }
                            } finally {
                                // Closes the reader whether parsing succeeded or threw.
                                JournalCache.closeQuietly(reader);
                            }
                            // Drop entries left dirty and total up the clean ones.
                            JournalCache.deleteIfExists(cache.journalFileTmp);
                            // Removal goes through the iterator, so the map can change during the
                            // walk. An editor left over from a DIRTY line with no later CLEAN
                            // causes both file versions of every value to be deleted.
                            Iterator iterator = cache.lruEntries.values().iterator();
                            while (iterator.hasNext()) {
                                CacheEntry entry = (CacheEntry) iterator.next();
                                if (entry.currentEditor != null) {
                                    entry.currentEditor = null;
                                    for (int i = 0; i < cache.valueCount; i++) {
                                        JournalCache.deleteIfExists(entry.getCleanFile(i));
                                        JournalCache.deleteIfExists(entry.getDirtyFile(i));
                                    }
                                    iterator.remove();
                                } else {
                                    for (int i = 0; i < cache.valueCount; i++) {
                                        cache.size += entry.lengths[i];
                                    }
                                }
                            }
                            // The journal is reopened in append mode, so new records follow the
                            // replayed ones.
                            cache.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), JournalCache.CHARSET));
                            opened = true;
                        } catch (IOException e) {
                            // Any IOException during replay, including a bad header or line,
                            // closes the cache and deletes the directory contents. opened stays
                            // false, so an empty cache is built next.
                            System.out.println("DiskLruCache " + diskCacheDir + " is corrupt: " + e.getMessage() + ", removing");
                            cache.close();
                            JournalCache.deleteContents(cache.directory);
                        }
                    }
                    // Creates the directory and a new cache object rather than reusing the closed
                    // one, then writes a new journal.
                    if (!opened) {
                        diskCacheDir.mkdirs();
                        cache = new JournalCache(diskCacheDir, 2, 1, maxSize);
                        JournalCache.rebuildJournal(cache);
                    }
                    // The cache is published through CacheHolder before a separate thread running
                    // CacheOpener is started.
                    CacheHolder.cache = cache;
                    CacheHolder.thread = new Thread(new CacheOpener());
                    CacheHolder.thread.start();
                } catch (IOException e11) {
                    // An IOException from recovery or rebuilding is logged, and CacheHolder is
                    // left unchanged.
                    PerfStats.logError(PerfStats.TAG_CACHE, "", e11);
                }
            }
        } else {
            // Fallback for any type not matched above: it is treated as an AttributionTask, its
            // URL is fetched through HttpClient.shared and the whole body is read as text.
            AttributionTask attribution = (AttributionTask) this;
            AttributionLoader loader = attribution.loader;
            URL url = attribution.url;
            // result stays empty when the fetch fails with an IOException, which skips the parsing
            // below.
            String result = "";
            InputStream in = null;
            try {
                in = HttpClient.shared.fetch(url, "fb-maps-attribution");
                StringBuilder sb = new StringBuilder();
                byte[] buf = new byte[1024];
                while (true) {
                    int len = in.read(buf);
                    if (len < 0) {
                        break;
                    }
                    // Each 1024-byte chunk is turned into a String separately, using the platform
                    // default charset.
                    sb.append(new String(buf, 0, len));
                }
                // The body is kept even if close fails.
                if (in != null) {
                    try {
                        in.close();
                        result = sb.toString();
                    } catch (IOException e2) {
                        result = sb.toString();
                    }
                } else {
                    result = sb.toString();
                }
            } catch (IOException e3) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e4) {
                    }
                }
            } catch (Throwable error) {
                // Any other throwable closes the stream and is rethrown.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e5) {
                    }
                }
                throw error;
            }
            if (!result.equals("")) {
                EnumSet providers = EnumSet.noneOf(AttributionProvider.class);
                // Finds the payload array by text search rather than a JSON parser, taking the
                // text after "payload":[ (11 characters) up to the first ]. A body containing
                // "payload":["A","b"] yields "A","b".
                String payloadArray = result.substring(result.indexOf("\"payload\":[") + 11);
                int payloadEndIndex = payloadArray.indexOf(']');
                if (payloadEndIndex != -1) {
                    // Every character other than ASCII letters, digits and commas is stripped
                    // before splitting on commas, so quotes and spaces disappear. Lowercasing with
                    // Locale.US keeps matching independent of the device locale.
                    for (String name : payloadArray.substring(0, payloadEndIndex).replaceAll("[^A-Za-z0-9,]", "").trim().split(",")) {
                        String lowerName = name.toLowerCase(Locale.US);
                        int provider = -1;
                        // The hash switch only narrows the candidates, and each case confirms with
                        // equals, so an unmatched or colliding name leaves provider at -1.
                        switch (lowerName.hashCode()) {
                            case -1081373969:
                                if (lowerName.equals("mapbox")) {
                                    provider = 1;
                                }
                                break;
                            case 3198960:
                                if (lowerName.equals("here")) {
                                    provider = 0;
                                }
                                break;
                            case 110345:
                                if (lowerName.equals("osm")) {
                                    provider = 3;
                                }
                                break;
                            case 1807548271:
                                if (lowerName.equals("openstreetmap")) {
                                    provider = 2;
                                }
                                break;
                        }
                        // Cases 2 and 3 are two spellings of the same provider. -1 records
                        // UNKNOWN, so an empty payload, which splits into one empty name, still
                        // yields a set holding UNKNOWN.
                        switch (provider) {
                            case 0:
                                providers.add(AttributionProvider.HERE);
                                break;
                            case 1:
                                providers.add(AttributionProvider.MAPBOX);
                                break;
                            case 2:
                            case 3:
                                providers.add(AttributionProvider.OSM);
                                break;
                            default:
                                providers.add(AttributionProvider.UNKNOWN);
                                break;
                        }
                    }
                    // Called on this thread rather than posted, and only when a closing ] was
                    // found; the EnumSet collapses duplicate names.
                    loader.listener.onAttributionProviders(providers);
                }
            }
        }
    }

    /**
     * The process-wide weak list of registry listeners that the sweep task prunes (not the
     * player entry's callback registry of the same name).
     */
    static final class ListenerRegistry {
        /**
         * Iterating a synchronized list requires holding its lock, which is why the sweep branch
         * wraps its walk in a synchronized block on this list.
         */
        static final java.util.List<WeakReference<Object>> listeners =
                java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    }
}
