/*
 * Its constructor receives an Injector and keeps nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G7z {
    public G7z(Injector injector) {
    }
}
