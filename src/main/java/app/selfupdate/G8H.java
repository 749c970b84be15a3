/*
 * Anm returns the AppConfigStore singleton's string for any key, typed as Object; A0E refers back
 * to the same instance.
 */
package app.selfupdate;

/** The config reader of the G8G services: cases 260 and 261 read their values by these keys. */
public class G8H {
    public final G8H A0E = this;
    public final long A03 = 261;
    public final long A04 = 260;

    /** The config value of the key. */
    public Object Anm(long key) {
        return AppConfigStore.getInstance().getString(key);
    }
}
