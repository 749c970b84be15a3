/*
 * Immutable pair of a content type and bytes. Only the factory builds it, and it encodes the text
 * right away.
 */
package app.selfupdate;

import java.nio.charset.StandardCharsets;

/**
 * A request body: its bytes and their content type.
 */
public final class HttpBody {
    public final ContentType contentType;
    public final byte[] content;

    private HttpBody(ContentType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    /** The text in the type's charset, UTF-8 when it names none. */
    public static HttpBody create(ContentType contentType, String text) {
        // A null type and a type without a charset both fall back to UTF-8. A null text throws
        // NullPointerException.
        return new HttpBody(contentType, text.getBytes(
                contentType != null && contentType.charset != null ? contentType.charset : StandardCharsets.UTF_8));
    }
}
