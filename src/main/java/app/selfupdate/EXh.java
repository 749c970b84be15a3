/*
 * Two static EAV slots that nothing here sets, and a helper that gives a named file in the app's
 * files directory exactly the requested length and then returns all of its bytes.
 */
package app.selfupdate;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** Built by ServiceProvider; holds what it calls on it. */
public class EXh {
    public static EAV A00;
    public static EAV A01;

    /** The file of the given name in the app files, made the given size on first use; its bytes. */
    public static byte[] A00(Context context, String name, int size) {
        File file = new File(context.getFilesDir(), name);
        try {
            // A missing file, or one of any other length, is resized by setLength, which truncates
            // or extends; a 10-byte file asked for 4 loses its last 6 bytes.
            if (!file.exists() || file.length() != size) {
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(size);
                }
            }
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // Any I/O failure is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
