/*
 * Keeps two parallel text buffers, key and value, both capped at the same character limit. Bulk
 * appends that would pass the cap are cut to the space left, and single-character appends past the
 * cap are silently dropped, so neither buffer grows beyond limit while limit is unchanged.
 */
package app.selfupdate;

public final class BoundedTextBuffer {
    public final StringBuffer keyBuffer = new StringBuffer(20);
    public final StringBuffer valueBuffer = new StringBuffer(20);
    public int limit;

    public BoundedTextBuffer(int maxLength) {
        this.limit = maxLength;
    }

    /**
     * Appends as much of text as fits, e.g. limit 20 with 18 characters already held and a
     * 5-character text appends only its first 2 characters; a full buffer gets an empty substring.
     */
    public static final void appendBoundedValue(BoundedTextBuffer buf, String text) {
        int remaining = buf.limit - buf.valueBuffer.length();
        if (text.length() <= remaining) {
            buf.valueBuffer.append(text);
        } else {
            buf.valueBuffer.append(text.substring(0, remaining));
        }
    }

    public static final void appendBoundedKey(BoundedTextBuffer buf, String text) {
        int remaining = buf.limit - buf.keyBuffer.length();
        if (text.length() <= remaining) {
            buf.keyBuffer.append(text);
        } else {
            buf.keyBuffer.append(text.substring(0, remaining));
        }
    }

    /**
     * The same character also goes to the value buffer, and each buffer checks its own length
     * against the cap, so one can take it while the other is full.
     */
    public final void appendKeyChar(char c) {
        if (this.keyBuffer.length() < this.limit) {
            this.keyBuffer.append(c);
        }
        appendValueChar(c);
    }

    public final void appendValueChar(char c) {
        if (this.valueBuffer.length() < this.limit) {
            this.valueBuffer.append(c);
        }
    }

    /**
     * Unlike appendKeyChar, the key and value buffers receive different characters, each only if
     * its own buffer is still below the limit.
     */
    public final void appendPairChars(char keyChar, char valueChar) {
        if (this.keyBuffer.length() < this.limit) {
            this.keyBuffer.append(keyChar);
        }
        appendValueChar(valueChar);
    }
}
