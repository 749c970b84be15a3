/*
 * Carries the three values FetchService puts in the release URL; a null apkTag is sent as an empty
 * tag.
 */
package app.selfupdate;

/**
 * Parameters of the Graph API release query.
 */
public final class ReleaseQuery {
    public final String packageName;
    public final int versionCode;
    public final String apkTag;

    public ReleaseQuery(String packageName, int versionCode, String apkTag) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.apkTag = apkTag;
    }
}
