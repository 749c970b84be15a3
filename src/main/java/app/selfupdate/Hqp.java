package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hqp {
    private final Dsg dsg;
    private final Hqd hqd;
    private final Dp3 dp3;

    public Hqp(Dsg dsg, Hqd hqd, Dp3 dp3) {
        this.dsg = dsg;
        this.hqd = hqd;
        this.dp3 = dp3;
    }
}
