/*
 * Holds one request at a time: bind replaces the previous one, and getRequest answers null before
 * any bind.
 */
package app.selfupdate;

/** The image binding of the picker row being bound: the request bound to it, which its thumbnail then shows. */
public final class PickerContext {
    private ImageRequest request;

    public void bind(ImageRequest request) {
        this.request = request;
    }

    public ImageRequest getRequest() {
        return request;
    }
}
