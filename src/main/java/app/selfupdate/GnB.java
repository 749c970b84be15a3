/*
 * LanguagePackDownloadJob subclass whose constructor only forwards its injector to the superclass.
 */
package app.selfupdate;

/** The LanguagePackDownloadJob that ServiceProvider builds under this name. */
public class GnB extends LanguagePackDownloadJob {
    public GnB(Injector injector) {
        super(injector);
    }
}
