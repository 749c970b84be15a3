/*
 * Plain holder of a response: status code, header map, and a body that pairs the unread stream
 * with its declared length.
 */
package app.selfupdate;

import java.io.InputStream;
import java.util.Map;

/** An HTTP response: status, headers by name, and the body to read. */
public class HttpResponse2 {
    public final int statusCode;
    /**
     * Stored as a raw Map, though the constructor asks for String keys and values.
     */
    public final Map headers;
    public final Body body;

    public HttpResponse2(int statusCode, Map<String, String> headers, Body body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    /** A response body: its length (-1 if unknown) and its bytes. */
    public static final class Body {
        private final Source source;
        private final long contentLength;

        public Body(InputStream stream, long contentLength) {
            // The stream is wrapped once here, so every source() call hands back the same Source
            // and the same stream. Nothing here reads or closes it; that is up to the reader.
            this.source = new Source(stream);
            this.contentLength = contentLength;
        }

        public Source source() {
            return source;
        }

        /**
         * Returns the length given at construction, which is not checked against the bytes
         * actually in the stream.
         */
        public long contentLength() {
            return contentLength;
        }
    }

    /** The body's bytes as a stream. */
    public static final class Source {
        private final InputStream stream;

        Source(InputStream stream) {
            this.stream = stream;
        }

        public InputStream inputStream() {
            return stream;
        }
    }
}
