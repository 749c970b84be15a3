package app.selfupdate;

/**
 * A message for the user given by its string resource, shown as a toast.
 */
public final class MessageResource extends ResourceMessage {
    public MessageResource(int resId) {
        super(resId);
    }
}
