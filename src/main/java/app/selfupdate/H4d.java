package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4d {
    private final android.content.Context context;
    private final H4m h4m;
    private final H4z h4z;
    private final H4n h4n;
    private final H4j h4j;
    private final Go3 go3;
    private final Fn7 fn7;
    private final H5A h5A;

    public H4d(android.content.Context context, H4m h4m, H4z h4z, H4n h4n, H4j h4j, Go3 go3, Fn7 fn7, H5A h5A) {
        this.context = context;
        this.h4m = h4m;
        this.h4z = h4z;
        this.h4n = h4n;
        this.h4j = h4j;
        this.go3 = go3;
        this.fn7 = fn7;
        this.h5A = h5A;
    }
}
