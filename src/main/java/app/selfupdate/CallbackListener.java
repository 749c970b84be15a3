/*
 * Sink that a video renderer reports into: it supplies the player callbacks and the stats
 * collector, and it receives typed events, messages and errors. The methods are grouped by the
 * shape of their arguments. For example, onErrorA through onErrorF share the message and throwable
 * and differ only in the extra strings, map or flag they carry. getProductName names the product
 * that the reports belong to.
 */
package app.selfupdate;

import java.util.List;
import java.util.Map;

/**
 * What a video renderer reports to: its callbacks and stats, its events and its errors, under the
 * product it renders for.
 */
public interface CallbackListener {
    PlayerCallbacks createCallbacks();

    /**
     * The stats collector is a CameraSessionState, whose public fields hold the details of the
     * current session.
     */
    CameraSessionState getStatsCollector();

    void onIntegerEventA(Integer val);

    void onStringEventA(String sessionId, String eventType);

    void onIntegerEventB(Integer val);

    void onStringEventB(String sessionId, String eventType);

    void onIntegerEventC(Integer val);

    void onStringEventC(String sessionId, String eventType);

    /**
     * Carries one event type together with three lists whose element types are not fixed here.
     */
    void onListsEvent(String eventType, List list1, List list2, List list3);

    void onLongEvent(long val);

    void onErrorA(String message, Throwable throwable);

    void onErrorB(String message, Throwable throwable, String val);

    void onErrorC(String message, Throwable throwable, String val1, String val2);

    void onErrorD(String message, Throwable throwable, String val1, String val2, Map map);

    void onErrorE(String message, Throwable throwable, String val, Map map);

    void onMessageA(String data);

    void onMessageB(String header, Map payload);

    void onIntEventA(int code, String str1, String str2);

    void onIntEventB(int code, String str1, String str2);

    void onIntEventC(int code);

    void onIntEventD(int code);

    void onIntEventE(int code, String reason);

    void onIntEventF(int code);

    void onLongBoolEvent(long val, boolean flag);

    void onLongEventA(long val);

    void onLongEventB(long val);

    void onStringEventD(String val);

    void onBooleanEvent(boolean flag);

    void onStringEventE(String val);

    void onStringEventF(String val);

    void onErrorF(String combinedInfo, Throwable throwable, boolean flag);

    String getProductName();
}
