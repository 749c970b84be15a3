/*
 * A MarkerEditor that drops every put and point and returns itself. Chained calls keep working and
 * end in a commit that also does nothing.
 */
package app.selfupdate;

/** The editor used when no marker runs: changes go nowhere. */
public final class NoOpMarkerEditor implements MarkerEditor {
    /**
     * Stateless, so one shared instance serves every caller. The private constructor prevents any
     * others.
     */
    public static final NoOpMarkerEditor INSTANCE = new NoOpMarkerEditor();

    private NoOpMarkerEditor() {
    }

    @Override
    public MarkerEditor putString(String key, String value) {
        return this;
    }

    @Override
    public MarkerEditor putInt(String key, int value) {
        return this;
    }

    @Override
    public MarkerEditor putLong(String key, long value) {
        return this;
    }

    @Override
    public MarkerEditor addPoint(String name) {
        return this;
    }

    @Override
    public void commit() {
    }
}
