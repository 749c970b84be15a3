/*
 * Bundles an id, a type descriptor, a member name, a member, a format provider and a streaming
 * flag, all fixed at construction. As a FormatHolder it returns the MemberInfo field as its
 * format. The type descriptor has its own getter; the other fields are read directly.
 */
package app.selfupdate;

/** Holds a name, type, member and related settings, exposing the member as its format. */
public class MediaSource2 implements FormatHolder {
    public final String id;
    public final TypeDescriptor encodingSpec;
    public final MemberName mediaSpec;
    public final boolean streaming;
    public final MemberInfo format;
    public final MediaFormatProvider formatProvider;

    public MediaSource2(
            final String id,
            final TypeDescriptor encodingSpec,
            final MemberName mediaSpec,
            final MediaFormatProvider formatProvider,
            final MemberInfo format,
            final boolean streaming) {
        this.id = id;
        this.encodingSpec = encodingSpec;
        this.mediaSpec = mediaSpec;
        this.streaming = streaming;
        this.format = format;
        this.formatProvider = formatProvider;
    }

    @Override
    public final MemberInfo getFormat() {
        return this.format;
    }

    public final TypeDescriptor getEncodingSpec() {
        return this.encodingSpec;
    }
}
