/*
 * Supplies temporary files to the streaming engine by creating them in one fixed directory. That
 * directory is the app's cache directory, taken from the injector's Context when create is called.
 * It is captured once, so every file made by one instance lands in the same place.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.muxer.TempFileCreator;

import java.io.File;
import java.io.IOException;

/**
 * Makes the streaming engine's temporary files (a live stream's local recording) in the app's
 * cache directory.
 */
public final class ProviderHelper implements TempFileCreator {
    private final File directory;

    private ProviderHelper(File directory) {
        this.directory = directory;
    }

    /**
     * getCacheDir is read here, once. The constructor is private, so this is the only way to build
     * an instance.
     */
    public static ProviderHelper create(Injector injector) {
        return new ProviderHelper(ContextProvider.getContext(injector).getCacheDir());
    }

    @Override
    public File createTempFile(String prefix, String suffix) throws IOException {
        // File.createTempFile needs a prefix of at least three characters and uses ".tmp" when
        // suffix is null. It creates the empty file on disk and returns it.
        return File.createTempFile(prefix, suffix, directory);
    }
}
