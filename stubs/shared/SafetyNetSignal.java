package shared;

import android.content.Context;
import android.content.pm.PackageManager;

import app.selfupdate.AbstractSignal;

/**
 * Stand-in for the SafetyNet attestation signal, which asks Google Play services to attest the
 * device: no attestation service is reachable here, so it reports as its error either that Play
 * services are missing or that attestation is unavailable.
 */
public final class SafetyNetSignal extends AbstractSignal implements Signal {
    private final Context context;

    public SafetyNetSignal(Context context) {
        this.context = context;
    }

    @Override
    public void cancel() {
        notifyCancelled();
    }

    @Override
    public synchronized void start() {
        if (canStart()) {
            super.start();
            try {
                context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                notifyError("Attestation unavailable");
            } catch (PackageManager.NameNotFoundException e) {
                notifyError("Google Play services missing");
            }
        }
    }
}
