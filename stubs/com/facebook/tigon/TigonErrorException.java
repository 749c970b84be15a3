// Stands in for com.facebook.tigon.TigonErrorException: the IOException that carries an HTTP engine error.
package com.facebook.tigon;

import java.io.IOException;

/** A request failure reported by the HTTP engine; its message is the error's text. */
public class TigonErrorException extends IOException {
    public final TigonError tigonError;

    public TigonErrorException(TigonError tigonError) {
        super(String.valueOf(tigonError));
        this.tigonError = tigonError;
    }
}
