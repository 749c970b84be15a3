package app.selfupdate;

/** The ContentTapTracker that ServiceProvider builds under this name. */
public class G0p extends ContentTapTracker {
    public static G0p A04;

    public G0p(Injector injector) {
        super();
    }
}
