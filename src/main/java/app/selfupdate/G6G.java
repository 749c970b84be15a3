/*
 * Declares only two static fields, a GEK and a G6F, both null until assigned, and no explicit
 * constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G6G {
    public static GEK A00;
    public static G6F A01;
}
