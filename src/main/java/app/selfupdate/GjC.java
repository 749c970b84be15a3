/*
 * Final fields hold SSL socket settings taken from the constructor: two ints, a set of checks, a
 * GjO, a HeartbleedMitigation, an X509 hostname verifier and a callback bound to the crash
 * reporter. A0C is a static field of its own type.
 */
package app.selfupdate;

import com.facebook.ssl.openssl.heartbleed.HeartbleedMitigation;

import java.util.Set;

import org.apache.http.conn.ssl.X509HostnameVerifier;

/** The SSL socket settings ServiceProvider builds its socket factory from. */
public class GjC {
    public static GjC A0C;
    public static final String A0B = "GjC";
    public final int A00;
    public final int A01;
    public final _08k A02;
    public final HeartbleedMitigation A04;
    public final GjO A08;
    public final Set A09;
    public final X509HostnameVerifier A0A;

    public GjC(Integer level, Integer timeout, SetProvider checks, GjJ gjJ, GjK gjK, FYi fYi, GkP gkP, GjO verifierHolder,
            CrashReporterProvider reporter, HeartbleedMitigation mitigation, X509HostnameVerifier verifier) {
        // The Integer parameters are unboxed into int fields, so a null level or timeout throws
        // NullPointerException during construction.
        this.A00 = level;
        this.A01 = timeout;
        this.A09 = checks;
        this.A08 = verifierHolder;
        // This bound method reference captures reporter now, so a null reporter throws
        // NullPointerException here rather than when the first report is made.
        this.A02 = reporter::softReport;
        this.A04 = mitigation;
        this.A0A = verifier;
    }
}
