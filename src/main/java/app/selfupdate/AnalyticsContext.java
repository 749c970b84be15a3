/*
 * Pairs an app context with the product name that the AR engine's events are logged under, and
 * both fields are fixed at construction.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Where the AR engine's analytics events are logged from: the app's context and the product
 * logging them (empty when none).
 */
public final class AnalyticsContext {
    public final Context context;
    public final String productName;

    public AnalyticsContext(Context context, String productName) {
        this.context = context;
        this.productName = productName;
    }
}
