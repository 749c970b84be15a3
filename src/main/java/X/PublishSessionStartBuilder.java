/*
 * Mutable values of a publish session start; flags start from PublishFlags.getPublishFlags(null),
 * computed again for each new builder.
 */
package X;

import app.selfupdate.PublishFlags;

/**
 * Collects the values of a publish session start before PublishSessionStartData copies them.
 */
public final class PublishSessionStartBuilder {
    public String sessionId;
    public long targetId;
    public String composerType;
    public String entryPoint;
    public int flags = PublishFlags.getPublishFlags(null);
}
