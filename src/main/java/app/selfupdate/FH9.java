package app.selfupdate;

/** The SkywalkerSubscriptionConnector that ServiceProvider builds under this name. */
public class FH9 extends com.facebook.rti.shared.skywalker.SkywalkerSubscriptionConnector {
}
