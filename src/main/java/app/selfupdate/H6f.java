/*
 * Has a static field of its own type and is built from a boxed Integer, Apache BasicHttpParams and
 * an HUX.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6f {
    public static H6f A03;

    public H6f(Integer integer, org.apache.http.params.BasicHttpParams basicHttpParams, HUX hUX) {
    }
}
