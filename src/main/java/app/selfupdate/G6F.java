package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G6F {
    private final G6y g6y;

    public G6F(G6y g6y) {
        this.g6y = g6y;
    }
}
