package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6f {
    public static H6f A03;
    private final Integer integer;
    private final org.apache.http.params.BasicHttpParams basicHttpParams;
    private final HUX hUX;

    public H6f(Integer integer, org.apache.http.params.BasicHttpParams basicHttpParams, HUX hUX) {
        this.integer = integer;
        this.basicHttpParams = basicHttpParams;
        this.hUX = hUX;
    }
}
