package app.selfupdate;

/**
 * Gives the TV device checks (service 32929) the injector their gates are read through.
 */
public class ProviderHolder {
    public final Injector context;

    public ProviderHolder(Injector context) {
        this.context = context;
    }
}
