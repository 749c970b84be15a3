/*
 * Keeps two parallel stacks, one of contexts and one of scope-aware injectors, which scopes push
 * on entry and pop on exit. Reads fall back when a stack is empty: the current context becomes the
 * base context and the current injector becomes null. Popping an empty stack throws
 * IllegalStateException from Preconditions.
 */
package app.selfupdate;

import android.content.Context;

import com.google.common.base.Preconditions;

import java.util.List;

public final class ThreadStack {
    public final List contexts;
    public final List injectors;
    public final Context baseContext;

    public ThreadStack(Context context) {
        this.baseContext = context;
        this.contexts = ListFactory.create();
        this.injectors = ListFactory.create();
    }

    public final Context getCurrentContext() {
        if (this.contexts.isEmpty()) {
            return this.baseContext;
        }
        List list = this.contexts;
        // The last list element is the top; for example, after pushing a and then b, b is
        // returned.
        return (Context) list.get(list.size() - 1);
    }

    /** The injector on top of the stack, or null when none was pushed. */
    public final ScopeAwareInjector peek() {
        return getCurrentInjector();
    }

    public final ScopeAwareInjector getCurrentInjector() {
        if (this.injectors.isEmpty()) {
            return null;
        }
        List list = this.injectors;
        return (ScopeAwareInjector) list.get(list.size() - 1);
    }

    public final void popContext() {
        Preconditions.checkState(!this.contexts.isEmpty());
        List list = this.contexts;
        list.remove(list.size() - 1);
    }

    public final void popInjector() {
        Preconditions.checkState(!this.injectors.isEmpty());
        List list = this.injectors;
        list.remove(list.size() - 1);
    }
}
