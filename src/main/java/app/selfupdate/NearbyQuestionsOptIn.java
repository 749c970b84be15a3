/*
 * Decides whether the interstitial with id 4660 may show, using an opt-in status that this class
 * reads but never assigns. NearbyQuestionsOptInCallback stores the status parsed from a GraphQL
 * result into optInStatus, and checkEligibility reads that field each time the single trigger
 * fires. One shared instance is created lazily by getInstance under a class lock. Until a load
 * succeeds the field is null, so eligibility stays NOT_ELIGIBLE.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCrowdsourcingOptInStatus;
import com.facebook.interstitial.triggers.InterstitialTrigger;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

/**
 * Interstitial controller for the Nearby Questions opt-in. Eligibility depends on the last
 * loaded opt-in status.
 */
@Singleton
public final class NearbyQuestionsOptIn extends BaseInterstitialController {
    /**
     * Assigned only inside the synchronized block of getInstance. Being volatile lets the unlocked
     * first null check see an instance published by another thread.
     */
    private static volatile NearbyQuestionsOptIn instance;
    public static final InterstitialTrigger trigger = new InterstitialTrigger(InterstitialTrigger.Action.A0h);
    public final Executor executor;
    public final LicenseProvider fetcher;
    public final ErrorReporter2 logger;
    /**
     * Written by NearbyQuestionsOptInCallback.onSuccess and read by checkEligibility. It is null
     * until the first successful load.
     */
    public GraphQLCrowdsourcingOptInStatus optInStatus;

    private NearbyQuestionsOptIn(Injector injector) {
        executor = ExecutorProvider.get(injector);
        logger = CrashReporterProvider.get(injector);
        fetcher = LicenseProvider.get(injector);
    }

    /**
     * Uses double-checked locking. The second pass through the lock is decided by
     * ScopeContextPool.obtain rather than by a second null check.
     */
    public static final NearbyQuestionsOptIn getInstance(Injector injector) {
        if (instance == null) {
            synchronized (NearbyQuestionsOptIn.class) {
                ScopeContextPool scope = ScopeContextPool.obtain(instance, injector);

                // If obtain returns null, nothing is built and the method returns the current
                // field, which can still be null.
                if (scope != null) {
                    try {
                        Injector children = injector.getApplicationInjector();
                        // Built from the application injector, not from the injector passed in.
                        instance = new NearbyQuestionsOptIn(children);
                    } finally {
                        // Runs in finally, so the scope is released even when the constructor
                        // throws.
                        scope.release();
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public final String getId() {
        return "4660";
    }

    @Override
    public final long getPriority() {
        return 0L;
    }

    @Override
    public final ImmutableList getTriggers() {
        return ImmutableList.of(trigger);
    }

    /**
     * The trigger argument is not consulted. The result depends only on the last stored status.
     */
    @Override
    public final Integer checkEligibility(InterstitialTrigger interstitialTrigger) {
        // Eligible only for the two accepted opt-in states
        if (GraphQLCrowdsourcingOptInStatus.A01.equals(optInStatus) ||
                GraphQLCrowdsourcingOptInStatus.A02.equals(optInStatus)) {
            return AbrState.ELIGIBLE;
        }

        // Any other status falls through to here, including null before a load, because equals on
        // a constant with null is false.
        return AbrState.NOT_ELIGIBLE;
    }
}
