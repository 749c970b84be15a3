/*
 * Reports "true" when the http.proxyHost system property is set and non-empty, otherwise "false";
 * cancel does nothing.
 */
package app.selfupdate;

public final class ProxySignal extends AbstractSignal {
    @Override
    public final void cancel() {
    }

    @Override
    public final synchronized void start() {
        if (canStart()) {
            super.start();
            String property = System.getProperty("http.proxyHost");
            notifyResult(String.valueOf(!(property == null || property.equals(""))));
        }
    }
}
