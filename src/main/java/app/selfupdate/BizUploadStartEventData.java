/*
 * Carries the nested event data of the upload-start analytics event and adds nothing to its
 * parent.
 */
package app.selfupdate;

public final class BizUploadStartEventData extends StoryTaskException {
}
