package app.selfupdate;

public class AnalyticsProviderFactory {
}
