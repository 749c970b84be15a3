/*
 * Callers open the source, read repeatedly into their own buffer at an offset, then close it;
 * getUri names the resource being read.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * A source of media bytes: opened on a spec (answering how many bytes it will give, -1 when
 * unknown), read in chunks, then closed.
 */
public interface DataSource {
    long open(DataSpec dataSpec);

    int read(byte[] buffer, int offset, int length);

    void close();

    Uri getUri();
}
