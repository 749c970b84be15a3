package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HD0 {
    public static HD0 A01;
    private final CGl cGl;

    public HD0(CGl cGl) {
        this.cGl = cGl;
    }
}
