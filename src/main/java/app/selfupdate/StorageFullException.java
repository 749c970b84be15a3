package app.selfupdate;

import java.io.IOException;

/**
 * Checked IOException that increment throws when no record slot is free.
 */
public final class StorageFullException extends IOException {
    public StorageFullException(String str) {
        super(str);
    }
}
