/*
 * Holds two static hostname verifier fields, one of the javax.net.ssl type and one of the Apache
 * X509 type.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gjt {
    public static javax.net.ssl.HostnameVerifier A00;
    public static org.apache.http.conn.ssl.X509HostnameVerifier A01;
}
