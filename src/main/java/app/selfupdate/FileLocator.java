package app.selfupdate;

import java.io.File;

// FileLocator — FileFactory backed by the upload manager's file store.
public final class FileLocator implements FileFactory {
    public final UploadManager owner;

    public FileLocator(final UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final File getCacheFile(final String type, final String name) {
        // Always looks in the CACHE area of the file store, whatever the type and name.
        return this.owner.fileStore.getFile(type, name, AbrState.CACHE);
    }
}
