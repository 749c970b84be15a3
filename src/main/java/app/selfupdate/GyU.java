package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyU {
    private final Gyg gyg;
    private final Gyi gyi;
    private final GyG gyG;
    private final GyF gyF;

    public GyU(Gyg gyg, Gyi gyi, GyG gyG, GyF gyF) {
        this.gyg = gyg;
        this.gyi = gyi;
        this.gyG = gyG;
        this.gyF = gyF;
    }
}
