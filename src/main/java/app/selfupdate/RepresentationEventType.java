/*
 * The only kind of event recorded; its name is logged in lower case.
 */
package app.selfupdate;

/** What happened to a video's representation in the representation log. */
public enum RepresentationEventType {
    SWITCH
}
