/*
 * Carries the nested event data of the upload-success analytics event and adds nothing to its
 * parent.
 */
package app.selfupdate;

public final class BizUploadSuccessEventData extends StoryTaskException {
}
