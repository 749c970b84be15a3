/*
 * A RecentCommentVpvsStore subclass built from a CGl that calls the parent's no-argument
 * constructor, with a static field of its own type.
 */
package app.selfupdate;

/** The RecentCommentVpvsStore that ServiceProvider builds under this name. */
public class HD0 extends RecentCommentVpvsStore {
    public static HD0 A01;

    public HD0(CGl cGl) {
        super();
    }
}
