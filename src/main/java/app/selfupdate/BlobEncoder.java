/*
 * Compresses a whole byte array in one call and returns the complete gzip stream.
 */
package app.selfupdate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;

/**
 * How the entity store keeps a serialized entity: gzip-compressed.
 */
public final class BlobEncoder {
    private BlobEncoder() {
    }

    public static byte[] encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream in try-with-resources writes its trailer, so toByteArray is read
        // only after the stream is finished.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            // I/O errors surface unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
