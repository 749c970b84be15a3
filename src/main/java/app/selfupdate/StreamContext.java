/*
 * Gathers the mutable state of recording a stream to a file into public fields, which callers read
 * and change directly. A00 builds one from the injector, with a file factory that writes temporary
 * files into the app's cache. writeSample reads the muxer flags under the instance's lock, so it
 * sees them consistently with writers that lock the same instance.
 */
package app.selfupdate;

import android.content.Context;
import java.io.File;
import java.io.IOException;

/**
 * Shared state of recording a live stream to a local file (service 40973): the muxer and its
 * state flags, the output file, the last sample time and the first error. Callers lock on the
 * instance for changes that must go together.
 */
public class StreamContext {

    /** Writes encoded samples into the output file. */
    public interface Muxer {
        void writeSample(Object sample) throws Exception;

        void stop() throws Exception;
    }

    /** Creates the output file; {@code location} DEFAULT is internal storage, ALTERNATE external. */
    public interface FileFactory {
        File createFile(String prefix, String suffix, Integer location) throws IOException;
    }

    public final GatekeeperStore gatekeeper;
    public final FileFactory fileFactory;
    public Muxer muxer;
    public boolean muxerStarted;
    public boolean muxing;
    public boolean accepting;
    public boolean live;
    public boolean hasError;
    public Exception lastError;
    public File outputFile;
    public Object bufferInfo;
    public Object format;
    public long lastPresentationTime;

    public StreamContext(GatekeeperStore gatekeeper, FileFactory fileFactory) {
        this.gatekeeper = gatekeeper;
        this.fileFactory = fileFactory;
    }

    /**
     * Wires the gatekeeper from the service locator and a factory that captures the application
     * context, so files made later still use that context.
     */
    public static StreamContext A00(Injector injector) {
        final Context context = ContextProvider.getApplicationContext(injector);
        return new StreamContext((GatekeeperStore) ServiceLocator.getService(9875, injector), (prefix, suffix, location) -> {
            // ALTERNATE picks the external cache, falling back to the internal cache when the
            // external one is null; any other location, null included, uses the internal cache.
            // createTempFile gives each call a new, uniquely named file and throws IOException if
            // it cannot.
            File dir = AbrState.ALTERNATE.equals(location) && context.getExternalCacheDir() != null
                    ? context.getExternalCacheDir() : context.getCacheDir();
            return File.createTempFile(prefix, suffix, dir);
        });
    }

    /** True when a sample may go to the muxer: it is started, accepting and has not failed. */
    public static boolean writeSample(StreamContext context, Object sample, boolean isVideo) {
        // Locks the instance so the three flags are read together, not halfway through another
        // thread's update made under the same lock; the result depends only on those flags.
        synchronized (context) {
            return context.muxerStarted && context.accepting && !context.hasError;
        }
    }
}
