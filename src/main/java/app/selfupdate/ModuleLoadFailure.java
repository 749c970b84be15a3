/*
 * Records a module load outcome; a null exception marks a load with no error kept.
 */
package app.selfupdate;

public final class ModuleLoadFailure {
    public final Exception exception;

    public ModuleLoadFailure() {
        this.exception = null;
    }

    public ModuleLoadFailure(Exception exc) {
        this.exception = exc;
    }
}
