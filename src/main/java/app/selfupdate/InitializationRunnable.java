/*
 * Adapts an InitializationAction so it can run as a Runnable: the action and the components are
 * stored together, and run passes those components to the action.
 */
package app.selfupdate;

/**
 * Runs a queued {@link InitializationAction} against the components.
 */
public final class InitializationRunnable implements Runnable {
    private final InitializationAction action;
    private final UpdateComponents components;

    public InitializationRunnable(InitializationAction action, UpdateComponents components) {
        this.action = action;
        this.components = components;
    }

    @Override
    public final void run() {
        // Each call to run invokes the action again; nothing here stops it from running twice.
        this.action.run(this.components);
    }
}
