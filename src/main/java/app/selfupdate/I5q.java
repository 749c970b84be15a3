/*
 * Only two static slots, both null until assigned; with no constructor declared, the default one
 * applies.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I5q {
    public static EAO A00;
    public static I5z A01;
}
