package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7K {
    public static H7K A04;
    private final Injector injector;
    private final GRo gRo;
    private final GIZ gIZ;

    public H7K(Injector injector, GRo gRo, GIZ gIZ) {
        this.injector = injector;
        this.gRo = gRo;
        this.gIZ = gIZ;
    }
}
