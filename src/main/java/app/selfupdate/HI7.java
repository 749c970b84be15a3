package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HI7 {
    private final Kf7 kf7;
    private final Kg6 kg6;

    public HI7(Kf7 kf7, Kg6 kg6) {
        this.kf7 = kf7;
        this.kg6 = kg6;
    }
}
