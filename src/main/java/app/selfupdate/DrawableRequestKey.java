/*
 * Bundles the inputs of one drawable request into a value key, so two requests built from the same
 * resources, URI, decode callback, options, request and caller context compare equal and hash
 * alike.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.net.Uri;

public final class DrawableRequestKey {
    public final CallerContext2 callerContext;
    public final ImageDecodeCallback decodeCallback;
    public final Resources resources;
    public final ImageRequest request;
    public final ImageRequestOptions options;
    public final Uri uri;

    public DrawableRequestKey(Resources resources, Uri uri, ImageDecodeCallback imageDecodeCallback, ImageRequestOptions imageRequestOptions, ImageRequest imageRequest, CallerContext2 callerContext) {
        this.resources = resources;
        this.uri = uri;
        this.decodeCallback = imageDecodeCallback;
        this.options = imageRequestOptions;
        this.request = imageRequest;
        this.callerContext = callerContext;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            DrawableRequestKey drawableRequestKey = (DrawableRequestKey) obj;
            // Resources is matched by reference, so two distinct Resources objects make the keys
            // unequal; the other five fields go through ObjectUtil.equal.
            return this.resources == drawableRequestKey.resources && ObjectUtil.equal(this.uri, drawableRequestKey.uri) && ObjectUtil.equal(this.decodeCallback, drawableRequestKey.decodeCallback) && ObjectUtil.equal(this.options, drawableRequestKey.options) && ObjectUtil.equal(this.request, drawableRequestKey.request) && ObjectUtil.equal(this.callerContext, drawableRequestKey.callerContext);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each field's hash, or 0 for null, is folded in as hash = hash * 31 + field, in the same
        // order that equals checks the fields. With only resources set and hashing to 1, the
        // result is 31^5 = 28629151, and all-null fields give 0. Overflow wraps silently, as int
        // arithmetic does.
        int baseHash = (this.resources != null ? this.resources.hashCode() : 0) * 31;
        Uri uri = this.uri;
        int uriHash = (baseHash + (uri != null ? uri.hashCode() : 0)) * 31;
        ImageDecodeCallback imageDecodeCallback = this.decodeCallback;
        int callbackHash = (uriHash + (imageDecodeCallback != null ? imageDecodeCallback.hashCode() : 0)) * 31;
        ImageRequestOptions imageRequestOptions = this.options;
        int optionsHash = (callbackHash + (imageRequestOptions != null ? imageRequestOptions.hashCode() : 0)) * 31;
        ImageRequest imageRequest = this.request;
        int requestHash = (optionsHash + (imageRequest != null ? imageRequest.hashCode() : 0)) * 31;
        CallerContext2 callerContext = this.callerContext;
        return requestHash + (callerContext != null ? callerContext.hashCode() : 0);
    }
}
