/*
 * A byte source for decoding: position starts at 0 and limit at the array length, and the
 * no-argument form leaves data null.
 */
package app.selfupdate;

public final class ByteArrayReader extends InputTransport {
    public byte[] data;
    public int limit;
    public int position;

    public ByteArrayReader(byte[] data) {
        this.position = 0;
        int limit = data.length;
        this.limit = 0 + limit;
        this.data = data;
    }

    public ByteArrayReader() {
    }
}
