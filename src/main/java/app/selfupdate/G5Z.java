package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G5Z {
    private final G5a g5a;

    public G5Z(G5a g5a) {
        this.g5a = g5a;
    }
}
