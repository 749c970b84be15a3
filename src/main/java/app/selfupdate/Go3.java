package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Go3 {
    public static Go3 A00;
    private H52 h52;
    private Gnx gnx;
    private CM4 cM4;
    private Object object;
    private H4m h4m;

    public Go3(H52 h52, Gnx gnx, CM4 cM4, Object object) {
        this.h52 = h52;
        this.gnx = gnx;
        this.cM4 = cM4;
        this.object = object;
    }

    public Go3(H4m h4m, Gnx gnx, CM4 cM4, Object object) {
        this.h4m = h4m;
        this.gnx = gnx;
        this.cM4 = cM4;
        this.object = object;
    }
}
