package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8H {
    private final Injector injector;
    private final Object object;
    private final Object object2;
    private final Object object3;
    private final DxI dxI;

    public H8H(Injector injector, Object object, Object object2, Object object3, DxI dxI) {
        this.injector = injector;
        this.object = object;
        this.object2 = object2;
        this.object3 = object3;
        this.dxI = dxI;
    }
}
