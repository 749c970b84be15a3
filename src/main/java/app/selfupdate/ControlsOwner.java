/*
 * Subclasses receive the controls through the constructor and keep them in a final field for their
 * whole life.
 */
package app.selfupdate;

/**
 * A viewport listener owning zoom and pan controls, which enableControls and disableControls
 * switch.
 */
public abstract class ControlsOwner extends ViewportListener {
    public final ControlsHolder controls;

    protected ControlsOwner(ControlsHolder controls) {
        this.controls = controls;
    }
}
