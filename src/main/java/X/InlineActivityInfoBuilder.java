/*
 * Mutable holder of an inline activity's description, object name, subject id and URL, and target
 * name and id; every field starts null.
 */
package X;

/**
 * The parts of a story card's inline activity while it is put together.
 */
public final class InlineActivityInfoBuilder {
    public String activityDescription;
    public String objectName;
    public String subjectId;
    public String subjectUrl;
    public String targetName;
    public String targetId;
}
