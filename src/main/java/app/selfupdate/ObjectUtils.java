/*
 * Offers ObjectUtil.equal under a second class name; it cannot be instantiated or subclassed.
 */
package app.selfupdate;

/** Null-safe equality, under the name the image component uses. */
public final class ObjectUtils extends ObjectUtil {
    private ObjectUtils() {
    }
}
