/*
 * Built from the injector, three plain Objects and a DxI.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8H {
    public H8H(Injector injector, Object object, Object object2, Object object3, DxI dxI) {
    }
}
