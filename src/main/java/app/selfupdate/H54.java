package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H54 {
    private final android.content.Context context;
    private final H4m h4m;
    private final H4Z h4Z;
    private final H5R h5R;
    private final H4y h4y;
    private final H5S h5S;

    public H54(android.content.Context context, H4m h4m, H4Z h4Z, H5R h5R, H4y h4y, H5S h5S) {
        this.context = context;
        this.h4m = h4m;
        this.h4Z = h4Z;
        this.h5R = h5R;
        this.h4y = h4y;
        this.h5S = h5S;
    }
}
