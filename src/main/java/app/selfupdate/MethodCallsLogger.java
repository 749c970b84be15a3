package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared by the generated adapters of one observer during one event, so that a method that
 * several adapters know of is called only once: each method name is approved once per kind of
 * call.
 */
public final class MethodCallsLogger {
    private final Map<String, Integer> calledMethods = new HashMap<>();

    /** True the first time the method is reported with this call type (a bit mask). */
    public boolean approveCall(String name, int type) {
        Integer called = calledMethods.get(name);
        int mask = called != null ? called : 0;
        boolean wasCalled = (mask & type) != 0;
        calledMethods.put(name, mask | type);
        return !wasCalled;
    }
}
