/*
 * Holds one string constant; a screen URI is BASE followed by the screen name, as in "nt_uri:" +
 * name.
 */
package app.selfupdate;

/**
 * The prefix of the native-template screens' URIs, which the screen's name follows. The app's
 * URI scheme is not part of this code: the prefix is a neutral token, as the string pools give.
 */
public final class NtUris {
    public static final String BASE = "nt_uri:";

    private NtUris() {
    }
}
