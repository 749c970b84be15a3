/*
 * Byte source that caches the bytes of a wrapped source, fetching them on the first request unless
 * a preloaded array was passed in.
 */
package app.selfupdate;

public final class DelegatingBytesSource extends BytesSourceBase {
    private byte[] cachedBytes;
    public ByteSource source;

    public DelegatingBytesSource(ByteSource source) {
        this.source = source;
    }

    public DelegatingBytesSource(byte[] cachedBytes, ByteSource source) {
        this.cachedBytes = cachedBytes;
        this.source = source;
    }

    @Override
    public final byte[] getBytes() {
        // A null result is not cached, so the source is asked again on the next call.
        if (this.cachedBytes == null) {
            this.cachedBytes = this.source.getBytes();
        }
        return this.cachedBytes;
    }
}
