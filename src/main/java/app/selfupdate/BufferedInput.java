/*
 * A final subclass of BufferedInputStream that keeps the default buffer size and adds no behavior.
 */
package app.selfupdate;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** The buffered side of a connection that frames are read from. */
public final class BufferedInput extends BufferedInputStream {
    public BufferedInput(InputStream in) {
        super(in);
    }
}
