/*
 * Splits a journal stream into lines through its own buffer: readLine refills the buffer from the
 * stream when it is used up and collects bytes up to each newline, and close closes the stream.
 */
package app.selfupdate;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** Reads a cache journal line by line; the end of the file ends reading with an EOFException. */
public final class JournalLineReader implements Closeable {
    private final InputStream in;
    private final Charset charset;
    private final byte[] buffer;
    private int pos;
    private int end;

    public JournalLineReader(InputStream in, int capacity, Charset charset) {
        this.in = in;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * A line is returned only once its '\n' is read, so "CLEAN k 5\r\n" gives "CLEAN k 5" with the
     * '\r' dropped. Bytes left after the last newline are lost when the stream ends, because the
     * EOFException is thrown instead. Unread buffered bytes wait for the next call, since pos and
     * end persist between calls.
     */
    public String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream(80);
        while (true) {
            if (this.pos >= this.end) {
                this.end = this.in.read(this.buffer, 0, this.buffer.length);
                this.pos = 0;
                if (this.end == -1) {
                    throw new EOFException();
                }
            }
            byte b = this.buffer[this.pos++];
            if (b == '\n') {
                byte[] bytes = line.toByteArray();
                int length = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
                return new String(bytes, 0, length, this.charset);
            }
            line.write(b);
        }
    }

    @Override
    public void close() throws IOException {
        this.in.close();
    }
}
