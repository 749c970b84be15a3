package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FVM {
    private G8G g8G;
    private _7fF v7fF;

    public FVM(G8G g8G) {
        this.g8G = g8G;
    }

    public FVM(_7fF v7fF) {
        this.v7fF = v7fF;
    }
}
