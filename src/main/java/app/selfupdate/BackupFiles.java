package app.selfupdate;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers of the upload backups: free space of the data partition, SHA-256 names, and the
 * check that a backup can be used.
 */
public final class BackupFiles {
    public static long getFreeSpaceBytes() {
        return Environment.getDataDirectory().getUsableSpace();
    }

    /**
     * Lower-case hex SHA-256 of the text.
     */
    public static String hash(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * A readable, non-empty regular file.
     */
    public static boolean isValidFile(File file) {
        return file.isFile() && file.canRead() && file.length() > 0;
    }
}
