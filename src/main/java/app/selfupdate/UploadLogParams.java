/*
 * A HashMap of event values. toMap and build return this same map and not a copy, so values put in
 * later still show through.
 */
package app.selfupdate;

import java.util.HashMap;

/**
 * The values of an upload event being built; toMap() and build() give the finished values.
 */
public final class UploadLogParams extends HashMap<String, String> {
    public HashMap<String, String> toMap() {
        return this;
    }

    public HashMap<String, String> build() {
        return this;
    }
}
