package app.selfupdate;

// BaseGatekeeperFlag.java — base flag class whose isEnabled() is false by default.
public class BaseGatekeeperFlag {

    /**
     * Always false here; subclasses such as GatekeeperBackedFlag override it.
     */
    public boolean isEnabled() {
        return false;
    }
}
