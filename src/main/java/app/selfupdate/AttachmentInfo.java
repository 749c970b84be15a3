/*
 * An immutable holder for one URL; the constructor does not check it for null.
 */
package app.selfupdate;

/**
 * An image of a feed unit to fetch ahead, such as its author's profile picture: its URL.
 */
public class AttachmentInfo {

    public final String url;

    public AttachmentInfo(String url) {
        this.url = url;
    }
}
