/*
 * A final subclass of BufferedOutputStream that keeps the default buffer size and adds no
 * behavior.
 */
package app.selfupdate;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/** The buffered side of a connection that frames are written to. */
public final class BufferedOutput extends BufferedOutputStream {
    public BufferedOutput(OutputStream out) {
        super(out);
    }
}
