/*
 * Final-field holder for one item; the urls map is kept as passed in, not copied, so later changes
 * to it show through.
 */
package app.selfupdate;

import java.util.Map;

/**
 * One floating animation to show: its id, the url of its animation and the urls of extra assets
 * it needs, keyed by asset name.
 */
public final class FloatingItem {
    public final String fbid;
    public final String url;
    public final Map<String, String> urls;

    public FloatingItem(String fbid, String url, Map<String, String> urls) {
        this.fbid = fbid;
        this.url = url;
        this.urls = urls;
    }
}
