/*
 * Scope-aware injector for one context and viewer context. Scope entry is delegated to a
 * ViewerEntryHelper, whose token is treated as the thread stack; on exit, one injector and one
 * context are popped from it. Its Factory is a ViewerFactory, built on first request from the
 * login state checker, viewer context and error reporter resolved in the constructor.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.auth.viewercontext.ViewerContext;

import java.util.concurrent.locks.ReentrantLock;

public final class ViewerScopedInjector extends AbstractScopedInjector implements ScopeAwareInjector, ProviderLookup {
    public LoginStateChecker loginStateChecker;
    public ErrorReporter2 errorReporter;
    private final Context context;
    private ViewerFactory viewerFactory;
    private final ReentrantLock lock;
    private final ViewerEntryHelper viewerEntryHelper;
    private final ViewerContext viewerContext;

    public ViewerScopedInjector(ViewerEntryHelper viewerEntryHelper, Context context, ServiceLocator serviceLocator, ViewerContext viewerContext) {
        super(serviceLocator);
        this.lock = new ReentrantLock();
        this.viewerEntryHelper = viewerEntryHelper;
        this.context = context;
        this.viewerContext = viewerContext;
        // Both helpers come from the locator of the given context, not from the locator passed in.
        ServiceLocator contextLocator = ServiceLocator.get(context);
        this.loginStateChecker = LoginStateChecker.getInstance(contextLocator);
        this.errorReporter = CrashReporterProvider.get(contextLocator);
    }

    @Override
    public final Object enterScope() {
        return this.viewerEntryHelper.enterScope(this);
    }

    @Override
    public final void exitScope(Object scopeToken) {
        ThreadStack threadStack = (ThreadStack) scopeToken;
        threadStack.popInjector();
        threadStack.popContext();
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final Factory getFactory() {
        this.lock.lock();
        try {
            // Built lazily under the lock, so concurrent callers get the same factory.
            if (this.viewerFactory == null) {
                this.viewerFactory = new ViewerFactory(this.loginStateChecker, this.viewerContext, this.errorReporter);
            }
            return this.viewerFactory;
        } finally {
            this.lock.unlock();
        }
    }
}
