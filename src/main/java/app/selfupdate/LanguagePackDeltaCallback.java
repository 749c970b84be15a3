/*
 * Handles the body of a delta download in three steps: it writes the patch to deltaFile, works out
 * the old and new pack files from the delta's own file name, and runs bsdiff to produce the new
 * pack. The name must match the language file pattern and have a checksum of the form old_new,
 * since each half names one file. The delta file is removed whether or not the patch succeeds.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.common.patch.core.BsdiffNativeLibrary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stores a downloaded language pack delta (a bsdiff patch named {@code old_new} by the two content
 * checksums), then applies it to the pack on the device with the old checksum, which gives the new
 * pack as a pending file.
 */
public final class LanguagePackDeltaCallback implements DownloadResponseHandler {
    private final LanguagePackContext context;
    private final Context appContext;
    private final File deltaFile;

    public LanguagePackDeltaCallback(LanguagePackContext context, Context appContext, File deltaFile) {
        this.context = context;
        this.appContext = appContext;
        this.deltaFile = deltaFile;
    }

    @Override
    public void handleResponse(InputStream body, long length) throws IOException {
        // The whole body is written before the name is parsed. The name comes from deltaFile, so
        // the caller must give the file a language file name that carries the delta's two
        // checksums.
        FileUtils.writeStream(deltaFile, body);
        LanguagePackFile delta = new LanguagePackFile(deltaFile.getName());
        // Example: checksum aa11_bb22 splits into aa11, the pack already on the device, and bb22,
        // the pack being made. A checksum with no underscore has no second part, and reading index
        // 1 throws.
        String[] checksums = delta.getChecksum().split("_");
        LanguagePackStore store = (LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState);
        // group(1) is the locale part of the name. The delta's release is used for both packs, so
        // a delta only goes between contents of one release.
        String locale = delta.matcher.group(1);
        File oldPack = store.getPackFile(appContext,
                new LanguagePackFile(LanguagePackFile.buildName(locale, delta.getRelease(), checksums[0], AbrState.DEFAULT_TYPE)));
        File newPack = store.getPackFile(appContext,
                new LanguagePackFile(LanguagePackFile.buildName(locale, delta.getRelease(), checksums[1], AbrState.PREFERRED_TYPE)));
        try {
            new BsdiffNativeLibrary().patch(oldPack, deltaFile, newPack);
        } finally {
            // Runs even when patch throws; the exception still propagates after the delete.
            deltaFile.delete();
        }
    }
}
