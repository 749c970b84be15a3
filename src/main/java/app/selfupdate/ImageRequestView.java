/*
 * Lets a caller hand any request object to a view.
 */
package app.selfupdate;

/** A view that shows the image an image request names. */
public interface ImageRequestView {
    void setImageRequest(Object imageRequest);
}
