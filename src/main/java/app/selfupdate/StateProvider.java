/*
 * Injection provider that asks UpdateComponents.getTaskManager afresh on each get, so it returns
 * whatever the components hold at that moment.
 */
package app.selfupdate;

/**
 * Gives the task manager that holds the state of every update operation.
 */
public final class StateProvider implements InjectProvider {
    private final UpdateComponents components;

    public StateProvider(UpdateComponents components) {
        this.components = components;
    }

    @Override
    public final Object get() {
        return this.components.getTaskManager();
    }
}
