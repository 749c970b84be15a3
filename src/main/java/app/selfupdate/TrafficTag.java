/*
 * Immutable traffic class name plus an untyped sub-tag, which may be any object or null.
 */
package app.selfupdate;

/**
 * The traffic class a request is counted and scheduled under, with an optional sub-tag.
 */
public final class TrafficTag {
    public final String name;
    public final Object subTag;

    public TrafficTag(String name, Object subTag) {
        this.name = name;
        this.subTag = subTag;
    }
}
