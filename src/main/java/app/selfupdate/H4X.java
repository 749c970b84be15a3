package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4X {
    public static StoreInstance A01;
    private final Injector injector;
    private final android.content.Context context;
    private final H4Z h4Z;
    private final H4m h4m;
    private final H4y h4y;
    private final H5R h5R;
    private final H5S h5S;
    private final Gr8 gr8;
    private final Fn8 fn8;
    private final Object object;

    public H4X(Injector injector, android.content.Context context, H4Z h4Z, H4m h4m, H4y h4y, H5R h5R, H5S h5S, Gr8 gr8, Fn8 fn8, Object object) {
        this.injector = injector;
        this.context = context;
        this.h4Z = h4Z;
        this.h4m = h4m;
        this.h4y = h4y;
        this.h5R = h5R;
        this.h5S = h5S;
        this.gr8 = gr8;
        this.fn8 = fn8;
        this.object = object;
    }
}
