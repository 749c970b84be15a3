/*
 * Orders files by last-modified time, oldest first, comparing the two long values directly.
 * SpaceStrategyCleaner uses it to pick the oldest backups to delete.
 */
package app.selfupdate;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator<File> {

    public LastModifiedComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(File file, File otherFile) {
        long lastModified = file.lastModified();
        long otherLastModified = otherFile.lastModified();
        if (lastModified < otherLastModified) {
            return -1;
        }
        return lastModified == otherLastModified ? 0 : 1;
    }
}
