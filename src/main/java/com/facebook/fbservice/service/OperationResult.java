/*
 * Results are built through the static factories and read through the final public fields, or
 * through getExtra by name. A06, A00(Object) and A0C are aliases of forSuccess, forError and
 * getExtra. A failure's data is either null, from forError, or a Bundle of details, and that
 * Bundle is where BlueServiceOperation looks for the cause.
 */
package com.facebook.fbservice.service;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of a service operation: success with a result string, result data and named extras,
 * or failure with an error code.
 */
public class OperationResult {

    /** A success that carries nothing. */
    public static final OperationResult A00 = new OperationResult(true, null, null, null, new HashMap<>());

    public final boolean success;
    public final Object errorCode;
    public final String resultDataString;
    public final Object data;
    /**
     * The field is private, so extras can only be read one name at a time through getExtra.
     */
    private final Map<String, Object> extras;

    public OperationResult(boolean success, Object errorCode, String resultDataString, Object data, Map<String, Object> extras) {
        this.success = success;
        this.errorCode = errorCode;
        this.resultDataString = resultDataString;
        this.data = data;
        this.extras = extras;
    }

    /** A success with the given result string and extras (each pair is name, value). */
    public static OperationResult forSuccess(String resultDataString, Pair... extras) {
        Map<String, Object> map = new HashMap<>();
        // Pairs are added in order, so a repeated name keeps its last value; a first element that
        // is not a String fails the cast.
        for (Pair pair : extras) {
            map.put((String) pair.first, pair.second);
        }
        return new OperationResult(true, null, resultDataString, null, map);
    }

    public static OperationResult A06(String resultDataString, Pair... extras) {
        return forSuccess(resultDataString, extras);
    }

    public static OperationResult forError(Object errorCode) {
        // There is no data, so a caller looking for a thrown cause finds none.
        return new OperationResult(false, errorCode, null, null, new HashMap<>());
    }

    /** A failure of the given kind; its data is the bundle of details, the thrown error under "failure". */
    public static OperationResult forFailure(Object errorCode, android.os.Bundle details) {
        return new OperationResult(false, errorCode, null, details, new HashMap<>());
    }

    /** A failure with the thrown error in its data; a cancel or interrupt is of kind CANCELLED. */
    public static OperationResult forFailure(Throwable failure) {
        android.os.Bundle details = new android.os.Bundle();
        details.putSerializable("failure", failure);
        // An InterruptedException, as from a handler interrupted by a cancel, gives CANCELLED; any
        // other throwable, such as an IOException, gives OTHER.
        return forFailure(failure instanceof java.util.concurrent.CancellationException
                || failure instanceof InterruptedException ? X.ErrorCategory.CANCELLED
                : X.ErrorCategory.OTHER, details);
    }

    public static OperationResult A00(Object errorCode) {
        return forError(errorCode);
    }

    public Object getResultData() {
        return this.data;
    }

    /** The extra stored under the name, or null. */
    public Object getExtra(String name) {
        // An unknown name answers null, as does a name stored with a null value.
        return this.extras.get(name);
    }

    public Object A0C(String name) {
        return getExtra(name);
    }
}
