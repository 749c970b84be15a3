/*
 * Runnable that, while the app session is active, puts every connection-quality state back to
 * UNKNOWN and then asks FbDataConnectionManager to recompute.
 */
package app.selfupdate;

import com.facebook.common.connectionstatus.FbDataConnectionManager;

public final class ConnectionQualityResetRunnable implements Runnable {
    public final FbDataConnectionManager manager;

    public ConnectionQualityResetRunnable(FbDataConnectionManager fbDataConnectionManager) {
        this.manager = fbDataConnectionManager;
    }

    @Override
    public final void run() {
        if (((AppSessionInfo) ServiceLocator.getService(9, 9838, this.manager.scope)).isActive()) {
            FbDataConnectionManager fbDataConnectionManager = this.manager;
            fbDataConnectionManager.bandwidthQuality.set(ConnectionQuality.UNKNOWN);
            fbDataConnectionManager.latencyQuality.set(ConnectionQuality.UNKNOWN);
            QualityEvaluator qualityEvaluator = (QualityEvaluator) ServiceLocator.getService(4, 41572, fbDataConnectionManager.scope);
            // The evaluator's estimator and state are reset together under its lock, so other code
            // locking on the evaluator sees both change at once.
            synchronized (qualityEvaluator) {
                if (qualityEvaluator.estimator != null) {
                    qualityEvaluator.estimator.reset();
                }
                qualityEvaluator.currentState.set(ConnectionQuality.UNKNOWN);
            }
            NetworkQualityMonitor networkQualityMonitor = (NetworkQualityMonitor) ServiceLocator.getService(3, 41570, fbDataConnectionManager.scope);
            if (networkQualityMonitor.estimator != null) {
                networkQualityMonitor.estimator.reset();
            }
            // States are set directly, so no quality listener is called from here.
            networkQualityMonitor.currentState.set(ConnectionQuality.UNKNOWN);
            // Runs last so that the recomputation sees the cleared estimators.
            FbDataConnectionManager.updateQuality(this.manager);
        }
    }
}
