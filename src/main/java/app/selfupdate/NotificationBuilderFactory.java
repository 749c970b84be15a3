/*
 * Creates NotificationBuilders for DEFAULT_CHANNEL_ID. The instance method uses the application
 * context taken from the injector at construction; the static overload takes any context.
 */
package app.selfupdate;

import android.content.Context;

/** Makes notification builders for the app's default channel (service 9613). */
public class NotificationBuilderFactory {
    public static final String DEFAULT_CHANNEL_ID = "default_notification_channel_id";

    private final Context context;

    public NotificationBuilderFactory(Injector injector) {
        this.context = ContextProvider.getApplicationContext(injector);
    }

    public NotificationBuilder create() {
        return create(context);
    }

    public static NotificationBuilder create(Context context) {
        return new NotificationBuilder(context, DEFAULT_CHANNEL_ID);
    }
}
