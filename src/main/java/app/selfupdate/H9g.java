/*
 * An AdDisplayConfig subclass that forwards only the SetProvider to its parent constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider for 41632: the edge filters every sponsored story passes. */
public class H9g extends AdDisplayConfig {
    public H9g(H10 h10, SetProvider setProvider) {
        super(setProvider);
    }
}
