/*
 * A read-only ContentProvider: openFile opens the URI's path read-only, query reports the file's
 * name and size, getType always answers the APK MIME type, and every write method throws.
 * authority builds the authority that callers put in a URI by appending ".files" to the package
 * name.
 */
package app.selfupdate;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the package installer the APKs of an update through content URIs (Android 7 and later
 * refuse file URIs): the URI's path is the file's path. Not exported; the installer reads a file
 * only through the read grant of the intent that carries its URI.
 */
public final class UpdateFileProvider extends ContentProvider {
    static final String APK_TYPE = "application/vnd.android.package-archive";

    /** The authority of this provider for the app's package, as the manifest declares it. */
    static String authority(String packageName) {
        // For example, the package com.example.app gives com.example.app.files; this must match
        // the provider's authority in the manifest for URIs to resolve.
        return packageName + ".files";
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up; returning true tells the system the provider loaded.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is ignored; the descriptor is always opened read-only.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return APK_TYPE;
    }

    /** The file's name and size, as an installer asks for them. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = new File(uri.getPath());
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // A missing file or a directory gives an empty cursor that still has the two columns, not
        // an error; the projection argument is not applied.
        if (file.isFile()) {
            cursor.addRow(new Object[] {file.getName(), file.length()});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Update files are read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update files are read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update files are read only");
    }
}
