/*
 * Passes its Injector to the AudioRecordLogHolder constructor and adds nothing more.
 */
package app.selfupdate;

/** The AudioRecordLogHolder that ServiceProvider builds under this name. */
public class FSl extends AudioRecordLogHolder {
    public FSl(Injector injector) {
        super(injector);
    }
}
