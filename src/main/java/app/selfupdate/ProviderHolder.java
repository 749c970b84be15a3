/*
 * A DialProvider that also keeps the injector it was built with in a public field for callers to
 * read.
 */
package app.selfupdate;

/**
 * Gives the TV device checks (service 32929) the injector their gates are read through, and the
 * comm launch its provider.
 */
public class ProviderHolder extends DialProvider {
    public final Injector context;

    public ProviderHolder(Injector context) {
        super(context);
        this.context = context;
    }
}
