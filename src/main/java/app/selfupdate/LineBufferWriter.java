/*
 * Writer that keeps the characters of the current line in a buffer and clears them on a newline,
 * on flush and on close, so nothing written is passed on anywhere.
 */
package app.selfupdate;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
    /**
     * 128 is only the starting capacity, and the buffer grows as needed.
     */
    public StringBuilder buffer = new StringBuilder(128);

    @Override
    public void close() {
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void flush() {
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        // Only char 10 clears the buffer, and a carriage return is kept; writing "ab\ncd" leaves
        // "cd" buffered.
        for (int i = 0; i < count; i++) {
            char c = chars[offset + i];
            // A newline discards the buffered line
            if (c == 10) {
                StringBuilder stringBuilder = buffer;
                if (stringBuilder.length() > 0) {
                    stringBuilder.delete(0, stringBuilder.length());
                }
            } else {
                buffer.append(c);
            }
        }
    }
}
