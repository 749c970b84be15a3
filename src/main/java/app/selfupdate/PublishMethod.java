/*
 * The four ways an upload's post can be sent.
 */
package app.selfupdate;

/**
 * How an upload's post goes out: as a new post, as an edit of one, published directly, or not at
 * all (only the media is uploaded).
 */
public enum PublishMethod {
    POST,
    EDIT,
    DIRECT,
    NONE
}
