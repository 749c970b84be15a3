/*
 * Receives a full language pack download: it reads the whole body into memory, hashes it with MD5
 * through Hashing and compares the result with the expected download checksum. On a mismatch it
 * logs a warning and throws a CHECKSUM_MISMATCH LanguagePackException without writing anything.
 * Only bytes that match are written to the target file.
 */
package app.selfupdate;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stores a downloaded language pack as a pending file (checked later, before it is used), once its
 * bytes match the download checksum.
 */
public final class LanguagePackDownloadCallback implements DownloadResponseHandler {
    private final LanguagePackContext context;
    private final String downloadChecksum;
    private final File target;

    public LanguagePackDownloadCallback(LanguagePackContext context, String downloadChecksum, File target) {
        this.context = context;
        this.downloadChecksum = downloadChecksum;
        this.target = target;
    }

    @Override
    public void handleResponse(InputStream body, long length) throws IOException {
        // The body is read in full so it can be hashed before anything reaches disk; the length
        // argument is not used.
        byte[] bytes = body.readAllBytes();
        // The comparison is exact string equality, so the expected checksum must be in the same
        // form that Hashing returns.
        if (!Hashing.hash(bytes, "MD5").equals(downloadChecksum)) {
            Logger3.warn(context.tag, "Downloaded %s does not match its checksum", target.getName());
            throw new LanguagePackException(LanguagePackErrorType.CHECKSUM_MISMATCH,
                    "Checksum mismatch for " + target.getName());
        }
        // Written from the checked buffer, so a mismatched download is never written to the
        // target.
        FileUtils.writeStream(target, new ByteArrayInputStream(bytes));
    }
}
