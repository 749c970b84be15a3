/*
 * Wraps another stream and passes every write, flush and close straight to it.
 */
package app.selfupdate;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A file opened for writing through a {@link FileManager}: a stream into it.
 */
public final class Sink extends OutputStream {
    private final OutputStream out;

    public Sink(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Overridden so array writes reach the wrapped stream in one call, instead of going
        // through OutputStream's default byte-by-byte loop.
        out.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
