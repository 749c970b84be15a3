/*
 * Its constructor takes an Android Context, Resources and a G8e, and keeps none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G99 {
    public G99(android.content.Context context, android.content.res.Resources resources, G8e g8e) {
    }
}
