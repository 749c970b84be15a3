/*
 * Carries the nested event data of the upload-failure analytics event and adds nothing to its
 * parent.
 */
package app.selfupdate;

public final class BizUploadFailureEventData extends StoryTaskException {
}
