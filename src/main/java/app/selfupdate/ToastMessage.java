/*
 * Passes the string resource id straight to ResourceMessage and adds nothing else.
 */
package app.selfupdate;

/** A toast's message, by its string resource (shown by UploadSessionManager). */
public class ToastMessage extends ResourceMessage {
    public ToastMessage(int resId) {
        super(resId);
    }
}
