/*
 * Adds the context, then the injector, to the same thread stack, so each of its two lists grows by
 * one per entry.
 */
package app.selfupdate;

/**
 * Enters a viewer's scope: pushes the injector's context, then the injector, on the thread's
 * injector stack, and gives the stack back for the exit to pop.
 */
public final class ViewerEntryHelper {
    public Object enterScope(ViewerScopedInjector injector) {
        ThreadStack threadStack = injector.getInjectorThreadStack();
        threadStack.contexts.add(injector.getContext());
        threadStack.injectors.add(injector);
        return threadStack;
    }
}
