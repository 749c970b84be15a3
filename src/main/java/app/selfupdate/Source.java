/*
 * Adds nothing of its own: FilterInputStream passes reads, skips, marks and close to the wrapped
 * stream.
 */
package app.selfupdate;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * A file opened for reading through a {@link FileManager}: its bytes as a stream.
 */
public final class Source extends FilterInputStream {
    public Source(InputStream in) {
        super(in);
    }
}
