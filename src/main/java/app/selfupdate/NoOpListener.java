/*
 * Implements CallbackListener with every event and error callback left empty, so a player or
 * renderer given this listener reports nothing. Only three members return anything:
 * createCallbacks returns a fresh NoOpPlayerCallbacks on each call, getStatsCollector returns one
 * CameraSessionState kept for the listener's lifetime, and getProductName returns null.
 */
package app.selfupdate;

import java.util.List;
import java.util.Map;

public final class NoOpListener implements CallbackListener {
    /**
     * Created once in the constructor and never replaced, so every getStatsCollector call returns
     * the same object.
     */
    private final CameraSessionState sessionState;

    public NoOpListener() {
        sessionState = new CameraSessionState();
    }

    @Override
    public final PlayerCallbacks createCallbacks() {
        // Returns a new instance on each call. NoOpPlayerCallbacks has no fields, so the instances
        // differ but behave the same.
        return new NoOpPlayerCallbacks();
    }

    @Override
    public final CameraSessionState getStatsCollector() {
        return sessionState;
    }

    /**
     * Boxed Integer arguments may be null; nothing reads them, so null is accepted like any other
     * value.
     */
    @Override
    public final void onIntegerEventA(Integer val) {
        // No operation
    }

    @Override
    public final void onStringEventA(String sessionId, String eventType) {
        // No operation
    }

    @Override
    public final void onIntegerEventB(Integer val) {
        // No operation
    }

    @Override
    public final void onStringEventB(String sessionId, String eventType) {
        // No operation
    }

    @Override
    public final void onIntegerEventC(Integer val) {
        // No operation
    }

    @Override
    public final void onStringEventC(String sessionId, String eventType) {
        // No operation
    }

    @Override
    public final void onListsEvent(String eventType, List list1, List list2, List list3) {
        // No operation
    }

    @Override
    public final void onLongEvent(long val) {
        // No operation
    }

    /**
     * Errors reported through any of the onError overloads are dropped here, together with their
     * throwables, strings and maps.
     */
    @Override
    public final void onErrorA(String message, Throwable throwable) {
        // No operation
    }

    @Override
    public final void onErrorB(String message, Throwable throwable, String val) {
        // No operation
    }

    @Override
    public final void onErrorC(String message, Throwable throwable, String val1, String val2) {
        // No operation
    }

    @Override
    public final void onErrorD(String message, Throwable throwable, String val1, String val2, Map map) {
        // No operation
    }

    @Override
    public final void onErrorE(String message, Throwable throwable, String val, Map map) {
        // No operation
    }

    @Override
    public final void onMessageA(String data) {
        // No operation
    }

    @Override
    public final void onMessageB(String header, Map payload) {
        // No operation
    }

    @Override
    public final void onIntEventA(int code, String str1, String str2) {
        // No operation
    }

    @Override
    public final void onIntEventB(int code, String str1, String str2) {
        // No operation
    }

    @Override
    public final void onIntEventC(int code) {
        // No operation
    }

    @Override
    public final void onIntEventD(int code) {
        // No operation
    }

    @Override
    public final void onIntEventE(int code, String reason) {
        // No operation
    }

    @Override
    public final void onIntEventF(int code) {
        // No operation
    }

    @Override
    public final void onLongBoolEvent(long val, boolean flag) {
        // No operation
    }

    @Override
    public final void onLongEventA(long val) {
        // No operation
    }

    @Override
    public final void onLongEventB(long val) {
        // No operation
    }

    @Override
    public final void onStringEventD(String val) {
        // No operation
    }

    @Override
    public final void onBooleanEvent(boolean flag) {
        // No operation
    }

    @Override
    public final void onStringEventE(String val) {
        // No operation
    }

    @Override
    public final void onStringEventF(String val) {
        // No operation
    }

    @Override
    public final void onErrorF(String combinedInfo, Throwable throwable, boolean flag) {
        // No operation
    }

    /**
     * Returns null rather than a name, so callers that read the product name must handle a missing
     * value.
     */
    @Override
    public final String getProductName() {
        return null;
    }
}
