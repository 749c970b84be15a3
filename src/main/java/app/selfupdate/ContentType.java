/*
 * Parses a Content-Type header value into its media type text and the charset that its charset
 * parameter names. parse is the only way to build one, and toString gives back the whole text it
 * parsed, parameters included.
 */
package app.selfupdate;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * A media type as sent in a Content-Type header, with the charset it names (null when none).
 */
public final class ContentType {
    public final String value;
    public final Charset charset;

    private ContentType(String value, Charset charset) {
        this.value = value;
        this.charset = charset;
    }

    /** Parses "type/subtype; charset=name"; null for text with no type/subtype. */
    public static ContentType parse(String value) {
        // The first part is the type/subtype and the rest are parameters; e.g. "text/html;
        // charset=UTF-8" splits into "text/html" and " charset=UTF-8".
        String[] parts = value.split(";");
        if (!parts[0].contains("/")) {
            return null;
        }
        Charset charset = null;
        for (int i = 1; i < parts.length; i++) {
            String param = parts[i].trim();
            // The parameter name is matched without regard to case, so "Charset=utf-8" counts, and
            // a later charset parameter overrides an earlier one.
            if (param.toLowerCase(Locale.US).startsWith("charset=")) {
                try {
                    charset = Charset.forName(param.substring("charset=".length()));
                } catch (IllegalArgumentException e) {
                    charset = null;
                }
            }
        }
        return new ContentType(value, charset);
    }

    @Override
    public String toString() {
        return value;
    }
}
