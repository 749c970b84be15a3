/*
 * Built from an FBCask; its only declared state is the static A02 field of its own type.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Goo {
    public static Goo A02;

    public Goo(com.facebook.storage.cask.fbapps.FBCask fBCask) {
    }
}
