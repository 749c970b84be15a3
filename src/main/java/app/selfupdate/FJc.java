/*
 * Passes its Injector to the imported ComposerActivityBroadcaster constructor and adds nothing of
 * its own.
 */
package app.selfupdate;

import X.ComposerActivityBroadcaster;

/** The ComposerActivityBroadcaster that ServiceProvider builds under this name. */
public class FJc extends ComposerActivityBroadcaster {
    public FJc(Injector injector) {
        super(injector);
    }
}
