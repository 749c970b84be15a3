/*
 * Reads the first four bytes of an APK and throws if they are not the zip local file header
 * signature.
 */
package app.selfupdate;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Checks that an APK starts with a zip local file header (PK\3\4).
 */
public final class ApkZipVerifier {
    /**
     * readInt is big-endian, so the bytes P, K, 3, 4 read as this value.
     */
    private static final int LOCAL_FILE_HEADER = 0x504b0304;

    public static void verify(File apk) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(apk))) {
            // readInt throws EOFException for files shorter than the header
            if (in.readInt() != LOCAL_FILE_HEADER) {
                // try-with-resources closes the stream before the exception leaves the method.
                throw new ZipHeaderException("APK does not start with a zip local file header: " + apk);
            }
        }
    }
}
