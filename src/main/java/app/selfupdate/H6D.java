package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6D {
    public static H6D A09;
    private final Injector injector;
    private final H6C h6C;
    private final H6F h6F;
    private final com.facebook.common.connectionstatus.FbDataConnectionManager fbDataConnectionManager;

    public H6D(Injector injector, H6C h6C, H6F h6F, com.facebook.common.connectionstatus.FbDataConnectionManager fbDataConnectionManager) {
        this.injector = injector;
        this.h6C = h6C;
        this.h6F = h6F;
        this.fbDataConnectionManager = fbDataConnectionManager;
    }
}
